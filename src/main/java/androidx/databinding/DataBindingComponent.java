package androidx.databinding;

/**
 * The app's data-binding component. No layout of the app uses instance binding adapters, so it
 * has no getters.
 */
public interface DataBindingComponent {
}
