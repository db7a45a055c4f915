/*
 * Declares the views of the sku_item layout, five TextViews and a thumbnail ImageView, together
 * with the bindable InventoryItem variable whose fields fill them and the static factories for the
 * layout. The subclass implements setSku, so storing an item also marks it dirty and schedules a
 * rebind. getSku only returns the stored value, which may be null.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ink.aizs.apps.gqhl.R;
import ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryItem;

public abstract class SkuItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected InventoryItem mSku;
    @NonNull
    public final TextView skuAttribute;

    @NonNull
    public final TextView skuBrand;

    @NonNull
    public final TextView skuName;

    @NonNull
    public final TextView skuQty;

    @NonNull
    public final ImageView skuThumb;

    @NonNull
    public final TextView skuTitle;

    protected SkuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView skuAttribute
        , TextView skuBrand
        , TextView skuName
        , TextView skuQty
        , ImageView skuThumb
        , TextView skuTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skuAttribute = skuAttribute;
        this.skuBrand = skuBrand;
        this.skuName = skuName;
        this.skuQty = skuQty;
        this.skuThumb = skuThumb;
        this.skuTitle = skuTitle;
    }

    /**
     * In SkuItemBindingImpl this stores the item, sets dirty bit 0x1, raises property change 1 and
     * requests a rebind.
     */
    public abstract void setSku(@Nullable InventoryItem sku);
    @Nullable
    public InventoryItem getSku() {
        return mSku;
    }
    @NonNull
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
        // With attachToRoot true the row is added under root; with false, root only supplies
        // layout params.
        return (SkuItemBinding)inflateInternal(inflater, R.layout.sku_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object bindingComponent) {
        // A null parent and false mean the row view is returned detached.
        return (SkuItemBinding)inflateInternal(inflater, R.layout.sku_item, null, false, bindingComponent);
    }
    @NonNull
    public static SkuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SkuItemBinding bind(@NonNull View view, @NonNull Object bindingComponent) {
        // The view should be the root of an inflated sku_item layout for the cast to hold.
        return (SkuItemBinding)bind(bindingComponent, view, R.layout.sku_item);
    }
}
