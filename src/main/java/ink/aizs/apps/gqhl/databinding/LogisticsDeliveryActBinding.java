/*
 * Declares typed references to the views of the logistics_delivery_act layout, along with the
 * static entry points that create or attach a binding for it. The views are a Toolbar with a title
 * TextView, a LinearLayout row holding an ImageView, an EditText and four AnsenTextViews, and a
 * SwipeRefreshLayout, a RecyclerView and a no-data TextView. The constructor only stores the views
 * a subclass hands it, and the subclass decides which mapped slot feeds which field. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.logistics_delivery_act, then casts the result to this type.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ansen.shape.AnsenTextView;

import ink.aizs.apps.gqhl.R;

public abstract class LogisticsDeliveryActBinding extends ViewDataBinding {

    @NonNull
    public final TextView ktTitle;

    public final androidx.appcompat.widget.Toolbar ktToolbar;

    @NonNull
    public final android.widget.LinearLayout ldaRoot;

    public final AnsenTextView lsfhAtvBatch;

    public final AnsenTextView lsfhAtvInventory;

    public final AnsenTextView lsfhAtvSearch;

    public final AnsenTextView lsfhAtvWarehouse;

    @NonNull
    public final android.widget.ImageView lsfhImgScan;

    @NonNull
    public final android.widget.EditText lsfhKeyword;

    @NonNull
    public final android.widget.LinearLayout lsfhLlRoot;

    @NonNull
    public final TextView noData;

    public final androidx.recyclerview.widget.RecyclerView rv;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeFresh;

    /**
     * _localFieldCount is the number of observable fields the binding listens to, and
     * LogisticsDeliveryActBindingImpl passes 0. Each view argument is stored unchanged in the
     * field of the same name.
     */
    protected LogisticsDeliveryActBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView ktTitle
        , androidx.appcompat.widget.Toolbar ktToolbar
        , android.widget.LinearLayout ldaRoot
        , AnsenTextView lsfhAtvBatch
        , AnsenTextView lsfhAtvInventory
        , AnsenTextView lsfhAtvSearch
        , AnsenTextView lsfhAtvWarehouse
        , android.widget.ImageView lsfhImgScan
        , android.widget.EditText lsfhKeyword
        , android.widget.LinearLayout lsfhLlRoot
        , TextView noData
        , androidx.recyclerview.widget.RecyclerView rv
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeFresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ktTitle = ktTitle;
        this.ktToolbar = ktToolbar;
        this.ldaRoot = ldaRoot;
        this.lsfhAtvBatch = lsfhAtvBatch;
        this.lsfhAtvInventory = lsfhAtvInventory;
        this.lsfhAtvSearch = lsfhAtvSearch;
        this.lsfhAtvWarehouse = lsfhAtvWarehouse;
        this.lsfhImgScan = lsfhImgScan;
        this.lsfhKeyword = lsfhKeyword;
        this.lsfhLlRoot = lsfhLlRoot;
        this.noData = noData;
        this.rv = rv;
        this.swipeFresh = swipeFresh;
    }

    @NonNull
    public static LogisticsDeliveryActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LogisticsDeliveryActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
        // With attachToRoot true the inflated view is added under root; with false, root only
        // supplies layout params. The cast relies on R.layout.logistics_delivery_act mapping to
        // this binding type.
        return (LogisticsDeliveryActBinding)inflateInternal(inflater, R.layout.logistics_delivery_act, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LogisticsDeliveryActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LogisticsDeliveryActBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object bindingComponent) {
        // Passes a null parent and false, so the root view comes back detached and without parent
        // layout params.
        return (LogisticsDeliveryActBinding)inflateInternal(inflater, R.layout.logistics_delivery_act, null, false, bindingComponent);
    }
    @NonNull
    public static LogisticsDeliveryActBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LogisticsDeliveryActBinding bind(@NonNull View view, @NonNull Object bindingComponent) {
        // The view should be the root of an inflated logistics_delivery_act layout, since the
        // binding is looked up by that layout id.
        return (LogisticsDeliveryActBinding)bind(bindingComponent, view, R.layout.logistics_delivery_act);
    }
}
