// Stand-in for the androidx data binding runtime (not served): base class of generated bindings.
package androidx.databinding;

import android.view.View;

/** A binding of one inflated layout, rooted at a view. */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
