/*
 * Concrete binding that locates the layout's views and hands them to the abstract parent. A static
 * table maps each view id to a slot in an array that mapBindings fills by walking the view tree;
 * the constructor then casts each slot into the matching parent field. A dirty-flag word records
 * pending work and is guarded by synchronizing on this binding. Setting the DeviceSettingViewModel
 * only stores the reference, and executeBindings just clears the flags, so no view here is updated
 * from the model.
 */
package dhf.lib.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.BR;
import dhf.lib.home.R;

public class FragmentJlearbudsOtherSettingBindingImpl extends FragmentJlearbudsOtherSettingBinding {

  /**
   * Null because no include is registered by layout index; the top bar is instead found by its id
   * at slot 1 and wrapped with ViewTopbarBinding.bind in the constructor.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots run from 1 to 36 with no gaps; slot 0 is left for the root LinearLayout, which gives
    // the 37 slots requested from mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_topbar, 1);
    sViewsWithIds.put(R.id.cl_modify_name, 2);
    sViewsWithIds.put(R.id.iv_modify_name, 3);
    sViewsWithIds.put(R.id.tv_modify_name, 4);
    sViewsWithIds.put(R.id.iv_modify_name_arrow, 5);
    sViewsWithIds.put(R.id.tv_modify_name_value, 6);
    sViewsWithIds.put(R.id.cl_work_mode, 7);
    sViewsWithIds.put(R.id.iv_work_mode, 8);
    sViewsWithIds.put(R.id.tv_work_mode, 9);
    sViewsWithIds.put(R.id.iv_work_mode_arrow, 10);
    sViewsWithIds.put(R.id.tv_work_mode_value, 11);
    sViewsWithIds.put(R.id.cl_mic, 12);
    sViewsWithIds.put(R.id.iv_mic, 13);
    sViewsWithIds.put(R.id.tv_mic, 14);
    sViewsWithIds.put(R.id.iv_mic_arrow, 15);
    sViewsWithIds.put(R.id.tv_mic_value, 16);
    sViewsWithIds.put(R.id.cl_3d_model, 17);
    sViewsWithIds.put(R.id.iv_3d_model, 18);
    sViewsWithIds.put(R.id.tv_3d_model, 19);
    sViewsWithIds.put(R.id.sb_3d_model_enable, 20);
    sViewsWithIds.put(R.id.cl_ear_detection, 21);
    sViewsWithIds.put(R.id.iv_ear_detection, 22);
    sViewsWithIds.put(R.id.tv_ear_detection, 23);
    sViewsWithIds.put(R.id.sb_ear_detection, 24);
    sViewsWithIds.put(R.id.cl_light_setting, 25);
    sViewsWithIds.put(R.id.iv_light_setting, 26);
    sViewsWithIds.put(R.id.tv_light_setting, 27);
    sViewsWithIds.put(R.id.cl_ota, 28);
    sViewsWithIds.put(R.id.iv_ota, 29);
    sViewsWithIds.put(R.id.tv_ota, 30);
    sViewsWithIds.put(R.id.cl_modify_color, 31);
    sViewsWithIds.put(R.id.iv_modify_color, 32);
    sViewsWithIds.put(R.id.tv_modify_color, 33);
    sViewsWithIds.put(R.id.cl_factory_reset, 34);
    sViewsWithIds.put(R.id.iv_factory_reset, 35);
    sViewsWithIds.put(R.id.tv_factory_reset, 36);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentJlearbudsOtherSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns an array of 37 slots, one per entry in sViewsWithIds plus the root, and
    // the private constructor consumes it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  private FragmentJlearbudsOtherSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example, cl3dModel
    // receives bindings[17] because R.id.cl_3d_model maps to 17. The zero means no observable
    // fields are tracked, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        , (dhf.lib.base.ui.SwitchButton) bindings[20]
        , (dhf.lib.base.ui.SwitchButton) bindings[24]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root view's plain tag is cleared first, and setRootTag then associates this binding with
    // the root so it can be looked up from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the initial all-ones flag value with the single bit 0x2 and schedules
    // a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is ever set, marking that the bindings need a full pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero flag value counts as pending, so this returns true from construction until
        // executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the deviceSettingViewModel id is accepted; any other id returns false so the caller can
    // tell that this layout does not declare that variable.
    if (BR.deviceSettingViewModel == variableId) {
      setDeviceSettingViewModel((dhf.lib.home.viewModel.DeviceSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeviceSettingViewModel(@Nullable dhf.lib.home.viewModel.DeviceSettingViewModel DeviceSettingViewModel) {
    // Only the reference is stored. No dirty bit is set and no rebind is requested, so a new model
    // does not by itself cause executeBindings to run.
    this.mDeviceSettingViewModel = DeviceSettingViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero tracked local fields there is nothing to observe, so every change report is
    // ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass; no expressions are evaluated and no view
        // properties are written.
        mDirtyFlags = 0;
    }
  }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
