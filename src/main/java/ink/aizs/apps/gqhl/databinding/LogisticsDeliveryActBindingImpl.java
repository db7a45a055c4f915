/*
 * Builds LogisticsDeliveryActBinding instances by mapping the inflated view tree into 13 slots and
 * handing each slot to the matching parent field. The layout binds no variables or expressions, so
 * the dirty-flag cycle only records that a full rebind was asked for, and executeBindings clears
 * it. Construction runs in a fixed order. The parent constructor receives the views first, then
 * the root's tag is cleared and setRootTag attaches the binding, and finally invalidateAll queues
 * the first pass.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ansen.shape.AnsenTextView;

import ink.aizs.apps.gqhl.R;

public class LogisticsDeliveryActBindingImpl extends LogisticsDeliveryActBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view except the root is located by id, and each id maps to the slot number given
        // beside it. The root LinearLayout takes slot 0.
        sViewsWithIds.put(R.id.kt_toolbar, 1);
        sViewsWithIds.put(R.id.kt_title, 2);
        sViewsWithIds.put(R.id.lsfh_ll_root, 3);
        sViewsWithIds.put(R.id.lsfh_img_scan, 4);
        sViewsWithIds.put(R.id.lsfh_keyword, 5);
        sViewsWithIds.put(R.id.lsfh_atv_search, 6);
        sViewsWithIds.put(R.id.lsfh_atv_warehouse, 7);
        sViewsWithIds.put(R.id.lsfh_atv_batch, 8);
        sViewsWithIds.put(R.id.lsfh_atv_inventory, 9);
        sViewsWithIds.put(R.id.swipe_fresh, 10);
        sViewsWithIds.put(R.id.rv, 11);
        sViewsWithIds.put(R.id.no_data, 12);
    }

    public LogisticsDeliveryActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are needed: the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LogisticsDeliveryActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, ktTitle
        // takes slot 2 while ktToolbar takes slot 1, so changing either list means checking the
        // other.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (AnsenTextView) bindings[8]
            , (AnsenTextView) bindings[9]
            , (AnsenTextView) bindings[6]
            , (AnsenTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            );
        // Only the root was found through its tag, so only its tag is cleared before setRootTag
        // attaches this binding to it.
        this.ldaRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables. The method stores nothing and reports true for any
        // id.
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
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
