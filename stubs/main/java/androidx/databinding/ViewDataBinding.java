// Stand-in for Android data binding's runtime, which no registry serves: the hand-written bindings
// of ….databinding extend it. It holds the inflated root and the lifecycle owner of the bindings.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;
    protected LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Only stores the owner, unlike data binding, which also observes LiveData with it.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
