package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil loads by this name. It merges the
 * app module's mapper, which names the mappers of every module and library it builds on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixnevo.earbuds.DataBinderMapperImpl());
  }
}
