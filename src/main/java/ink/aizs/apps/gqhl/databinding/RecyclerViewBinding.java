/*
 * Exposes the RecyclerView of the recycler_view layout, along with static factories that inflate
 * or bind that layout. All of them go through ViewDataBinding with R.layout.recycler_view and cast
 * the result to this type. SwipeRecyclerViewBindingImpl includes this layout and holds an instance
 * of this type as a contained child binding.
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

public abstract class RecyclerViewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The RecyclerView comes from the subclass's mapped slot, and this class only keeps the
     * reference.
     */
    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Relies on DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
        // With attachToRoot true the view is added under root; with false, root only supplies
        // layout params.
        return (RecyclerViewBinding)inflateInternal(inflater, R.layout.recycler_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object bindingComponent) {
        // A null parent and false mean the root view is returned detached.
        return (RecyclerViewBinding)inflateInternal(inflater, R.layout.recycler_view, null, false, bindingComponent);
    }
    @NonNull
    public static RecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecyclerViewBinding bind(@NonNull View view, @NonNull Object bindingComponent) {
        // The view should be the root of an inflated recycler_view layout for the cast to hold.
        return (RecyclerViewBinding)bind(bindingComponent, view, R.layout.recycler_view);
    }
}
