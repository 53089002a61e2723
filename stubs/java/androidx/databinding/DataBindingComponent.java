// Stand-in for the androidx data binding runtime (not served): the component handed to binders.
package androidx.databinding;

/** Holder of binding adapters; the app declares none. */
public interface DataBindingComponent {
}
