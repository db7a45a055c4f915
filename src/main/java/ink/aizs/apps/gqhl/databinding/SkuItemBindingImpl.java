/*
 * Fills the sku_item row from an InventoryItem. The item name goes to both the title and name
 * TextViews, while brand name, attribute and on-hand quantity each go to their own TextView. The
 * thumbnail ImageView is only held, never written. setSku stores the item and sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2. The next executeBindings copies and clears the flags under the
 * lock, then reads the item and writes all five texts if either bit was set.
 */
package ink.aizs.apps.gqhl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ink.aizs.apps.gqhl.R;
import ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryItem;

public class SkuItemBindingImpl extends SkuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail has no binding expression, so only it is located by id, in slot 6.
        // Slots 1 to 5 hold the text views found by tag, and slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.sku_thumb, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearLayout;

    public SkuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SkuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field order is attribute 5, brand 4, name 3, qty 2, thumb 6 and title 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        // Each view found by its tag has that tag cleared so it is free again. skuThumb was found
        // by id, so its tag is left alone.
        this.skuAttribute.setTag(null);
        this.skuBrand.setTag(null);
        this.skuName.setTag(null);
        this.skuQty.setTag(null);
        this.skuTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 also drops bit 0x1, but executeBindings tests both bits with the
                // 0x3 mask, so a pending item change is still written.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 is the only variable handled here, the same number setSku raises. Any other id is
        // refused with false.
        if (1 == variableId) {
            // A value that is not an InventoryItem throws ClassCastException. A null value passes
            // the cast, and the next pass then blanks the texts.
            setSku((InventoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSku(@Nullable InventoryItem Sku) {
        this.mSku = Sku;
        synchronized(this) {
            // OR-ing keeps an invalidate-all bit that is already set.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that property 1 changed before the rebind request is
        // made.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setSku that arrives during this pass
            // sets a fresh bit and triggers another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skuItemName = null;
        // With a null sku the three strings stay null and the quantity stays 0, so skuQty shows
        // "0" rather than being blank.
        int skuOnhand = 0;
        java.lang.String skuItemAttribute = null;
        java.lang.String stringValueOfSkuOnhand = null;
        ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryItem sku = mSku;
        java.lang.String skuBrandName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (sku != null) {
                    // read sku.itemName
                    skuItemName = sku.getItemName();
                    // read sku.brandName
                    skuBrandName = sku.getBrandName();
                    // read sku.itemAttribute
                    skuItemAttribute = sku.getItemAttribute();
                    // read sku.onhandQty
                    skuOnhand = sku.getOnhandQty();
                }


                // read String.valueOf(sku.onhandQty)
                stringValueOfSkuOnhand = java.lang.String.valueOf(skuOnhand);
        }
        // This is the same 0x3 test, so a pass with neither bit set leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuAttribute, skuItemAttribute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuBrand, skuBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuName, skuItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuQty, stringValueOfSkuOnhand);
            // The title also shows the item name, so skuName and skuTitle always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuTitle, skuItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sku
        flag 1 (0x2L): null
    flag mapping end*/
}
