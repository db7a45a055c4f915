/*
 * Abstract binding for loading_layout_wrap that holds its one ProgressBar, set once in the
 * constructor.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of loading_layout_wrap: its ProgressBar loading.
 */
public abstract class LoadingLayoutWrapBinding extends ViewDataBinding {

    /**
     * The subclass must pass the inflated ProgressBar here, never null.
     */
    @NonNull
    public final ProgressBar loading;

    protected LoadingLayoutWrapBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
    }
}
