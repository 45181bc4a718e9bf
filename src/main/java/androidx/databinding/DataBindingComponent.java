package androidx.databinding;

/**
 * The app's binding component. The data binding compiler generates it with one getter per
 * instance binding adapter; the app's layouts use static adapters only, so it has none.
 */
public interface DataBindingComponent {
}
