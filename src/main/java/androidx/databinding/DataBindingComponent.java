package androidx.databinding;

/**
 * The app's data binding component, which the data binding compiler writes (it doesn't run in
 * this build). The app's layouts use no binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
