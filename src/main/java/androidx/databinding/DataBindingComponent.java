package androidx.databinding;

/**
 * The binding component interface that the data-binding compiler would generate; this app's
 * layouts use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
