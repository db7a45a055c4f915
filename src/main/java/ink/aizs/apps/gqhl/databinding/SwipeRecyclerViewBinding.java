/*
 * Exposes the SwipeRefreshLayout that is the root of the swipe_recycler_view layout, along with
 * static factories that inflate or bind that layout through ViewDataBinding and cast the result to
 * this type. The RecyclerView inside comes from an included recycler_view layout.
 * SwipeRecyclerViewBindingImpl holds it privately as a RecyclerViewBinding, and this class has no
 * field for it.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ink.aizs.apps.gqhl.R;

public abstract class SwipeRecyclerViewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    protected SwipeRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        // The subclass passes the mapped root view, which is itself the SwipeRefreshLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static SwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
        // With attachToRoot true the view is added under root; with false, root only supplies
        // layout params.
        return (SwipeRecyclerViewBinding)inflateInternal(inflater, R.layout.swipe_recycler_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object bindingComponent) {
        // A null parent and false mean the view is returned detached.
        return (SwipeRecyclerViewBinding)inflateInternal(inflater, R.layout.swipe_recycler_view, null, false, bindingComponent);
    }
    @NonNull
    public static SwipeRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwipeRecyclerViewBinding bind(@NonNull View view, @NonNull Object bindingComponent) {
        // The view should be the root of an inflated swipe_recycler_view layout for the cast to
        // hold.
        return (SwipeRecyclerViewBinding)bind(bindingComponent, view, R.layout.swipe_recycler_view);
    }
}
