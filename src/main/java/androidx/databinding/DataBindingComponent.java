package androidx.databinding;

/**
 * The binding component of this app. No binding class calls a binding adapter through an
 * instance (all adapters are static), so it declares no getters.
 */
public interface DataBindingComponent {
}
