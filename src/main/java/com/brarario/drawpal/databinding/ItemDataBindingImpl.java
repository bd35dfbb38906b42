/*
 * Data-binding implementation for item_data, which has no variables or expressions. The public
 * constructor maps the layout's views into slots and passes them to ItemDataBinding. invalidateAll
 * sets the dirty flag and requests a rebind, and executeBindings only clears that flag, so binding
 * never changes a view.
 */
package com.brarario.drawpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarario.drawpal.R;

/**
 * Concrete binding for item_data with no variables, so binding only tracks a dirty state and sets
 * nothing on the views.
 */
public class ItemDataBindingImpl extends ItemDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the CardView root, so mapBindings is asked for 5 slots: the root plus these 4.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot the view lands in, so imgBackground at 2 is read as
        // bindings[2] below.
        sViewsWithIds.put(R.id.layoutTemplate, 1);
        sViewsWithIds.put(R.id.imgBackground, 2);
        sViewsWithIds.put(R.id.v1, 3);
        sViewsWithIds.put(R.id.h1, 4);
    }
    // views
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super below is the count of observed fields, matching the onFieldChange that
     * reports no change.
     */
    private ItemDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots in the superclass parameter order: h1=4, imgBackground=2, layoutTemplate=1, v1=3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's tag; setRootTag next stores this binding on that same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it keeps hasPendingBindings true until executeBindings sets
                // the flags back to 0.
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
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
