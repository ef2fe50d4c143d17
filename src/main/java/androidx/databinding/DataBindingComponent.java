package androidx.databinding;

/**
 * What the data-binding build generates for an app with no instance binding adapters: an empty
 * component interface, which the binding classes and mappers take in their signatures.
 */
public interface DataBindingComponent {
}
