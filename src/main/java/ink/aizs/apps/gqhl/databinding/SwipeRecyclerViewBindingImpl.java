/*
 * Binds swipe_recycler_view, whose root SwipeRefreshLayout contains an included recycler_view
 * layout represented by a RecyclerViewBinding child. It has no variables, so it keeps one dirty
 * flag and forwards invalidation, pending checks, the lifecycle owner and execution to the child.
 * The child passes each of these on to its own included error layout, so one call here reaches
 * three bindings.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ink.aizs.apps.gqhl.R;

public class SwipeRecyclerViewBindingImpl extends SwipeRecyclerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots are used: the root in 0 and the include in 1. setIncludes(0, ...) places the
        // include directly under the root, and mapBindings fills slot 1 with a
        // RecyclerViewBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view"},
            new int[] {1},
            new int[] {R.layout.recycler_view});
        // No view is located by id, so no id table is built, and mapBindings receives null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ink.aizs.apps.gqhl.databinding.RecyclerViewBinding recyclerViewId;

    public SwipeRecyclerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SwipeRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.recyclerViewId = (ink.aizs.apps.gqhl.databinding.RecyclerViewBinding) bindings[1];
        // Registering the child routes its rebind requests through this binding.
        setContainedBinding(this.recyclerViewId);
        // The root here is the SwipeRefreshLayout field itself, so clearing its tag frees the tag
        // used during mapping before setRootTag attaches the binding.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child also reaches the error layout it contains, before this binding
        // asks for its own pass.
        recyclerViewId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending error layout makes the recycler child pending, and that in turn makes this
        // binding pending.
        if (recyclerViewId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recyclerViewId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After its own flags are cleared, the child runs its pending work, which includes its
        // error layout.
        executeBindingsOn(recyclerViewId);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
