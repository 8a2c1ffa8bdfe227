package androidx.databinding;

/**
 * The component that the data-binding compiler generates for each app; this app's bindings use no
 * binding adapters that need instance members, so it has none.
 */
public interface DataBindingComponent {
}
