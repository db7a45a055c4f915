/*
 * Abstract base for the generated Impl; it adds no fields, so the constructor only forwards the
 * component, root and field count.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of error_layout, included by recycler_view; it binds no views of its own.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {

    protected ErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
