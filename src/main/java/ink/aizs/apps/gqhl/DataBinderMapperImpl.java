/*
 * Builds the binding object for each of the app's six data-binding layouts from a layout id.
 * LAYOUTS and TAGS are parallel arrays: index i pairs a layout id with the tag its root view must
 * carry. indexOf finds that index, and getDataBinder checks the root's tag before it builds a
 * binding. getLayoutId runs the same pairing the other way, from tag to id.
 */
package ink.aizs.apps.gqhl;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ink.aizs.apps.gqhl.databinding.ErrorLayoutBindingImpl;
import ink.aizs.apps.gqhl.databinding.LoadingLayoutWrapBindingImpl;
import ink.aizs.apps.gqhl.databinding.LogisticsDeliveryActBindingImpl;
import ink.aizs.apps.gqhl.databinding.RecyclerViewBindingImpl;
import ink.aizs.apps.gqhl.databinding.SkuItemBindingImpl;
import ink.aizs.apps.gqhl.databinding.SwipeRecyclerViewBindingImpl;

/**
 * Maps the app's data-binding layouts (roots tagged "layout/<name>_0") to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Must stay in step with TAGS, index for index, because both getDataBinder and getLayoutId
     * rely on that pairing.
     */
    private static final int[] LAYOUTS = {R.layout.error_layout, R.layout.loading_layout_wrap,
            R.layout.logistics_delivery_act, R.layout.recycler_view, R.layout.sku_item, R.layout.swipe_recycler_view};
    private static final String[] TAGS = {"layout/error_layout_0", "layout/loading_layout_wrap_0",
            "layout/logistics_delivery_act_0", "layout/recycler_view_0", "layout/sku_item_0", "layout/swipe_recycler_view_0"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        int i = indexOf(layoutId);
        // Ids outside the six give null, not an error.
        if (i < 0) return null;
        // A root from another layout fails here; for example, layoutId sku_item with tag
        // "layout/recycler_view_0" throws.
        if (!TAGS[i].equals(tag)) throw new IllegalArgumentException("The tag for " + TAGS[i] + " is invalid. Received: " + tag);
        if (layoutId == R.layout.error_layout) return new ErrorLayoutBindingImpl(component, view);
        if (layoutId == R.layout.loading_layout_wrap) return new LoadingLayoutWrapBindingImpl(component, view);
        if (layoutId == R.layout.logistics_delivery_act) return new LogisticsDeliveryActBindingImpl(component, view);
        if (layoutId == R.layout.recycler_view) return new RecyclerViewBindingImpl(component, view);
        if (layoutId == R.layout.sku_item) return new SkuItemBindingImpl(component, view);
        // Reached only for swipe_recycler_view, because indexOf has already turned away every
        // unknown id.
        return new SwipeRecyclerViewBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // For example, "layout/sku_item_0" gives R.layout.sku_item, while an unknown or null tag
        // matches nothing and gives 0.
        for (int i = 0; i < TAGS.length; i++) if (TAGS[i].equals(tag)) return LAYOUTS[i];
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only binding variable id 1 has a name; every other id maps to null.
        return id == 1 ? "sku" : null;
    }

    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) if (LAYOUTS[i] == layoutId) return i;
        return -1;
    }
}
