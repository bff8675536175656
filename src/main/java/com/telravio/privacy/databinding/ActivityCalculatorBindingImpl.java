/*
 * Builds the calculator binding from a view tree that is already inflated. The public constructor
 * has mapBindings walk the tree once and fill a 23-slot array, placing each view that has an id at
 * the slot sViewsWithIds gives it. The private constructor then casts each slot to its typed
 * field. The layout has nothing to bind, so the rebind cycle only moves mDirtyFlags: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCalculatorBindingImpl extends ActivityCalculatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the ids
        // take slots 1 to 22.
        sViewsWithIds.put(com.telravio.expert.R.id.ac_btn, 1);
        sViewsWithIds.put(com.telravio.expert.R.id.delete_btn, 2);
        sViewsWithIds.put(com.telravio.expert.R.id.divide_btn, 3);
        sViewsWithIds.put(com.telravio.expert.R.id.dot_btn, 4);
        sViewsWithIds.put(com.telravio.expert.R.id.equal_btn, 5);
        sViewsWithIds.put(com.telravio.expert.R.id.multiply_btn, 6);
        sViewsWithIds.put(com.telravio.expert.R.id.num_eight, 7);
        sViewsWithIds.put(com.telravio.expert.R.id.num_five, 8);
        sViewsWithIds.put(com.telravio.expert.R.id.num_four, 9);
        sViewsWithIds.put(com.telravio.expert.R.id.num_nine, 10);
        sViewsWithIds.put(com.telravio.expert.R.id.num_one, 11);
        sViewsWithIds.put(com.telravio.expert.R.id.num_seven, 12);
        sViewsWithIds.put(com.telravio.expert.R.id.num_six, 13);
        sViewsWithIds.put(com.telravio.expert.R.id.num_three, 14);
        sViewsWithIds.put(com.telravio.expert.R.id.num_two, 15);
        sViewsWithIds.put(com.telravio.expert.R.id.num_zero, 16);
        sViewsWithIds.put(com.telravio.expert.R.id.num_zeroo, 17);
        sViewsWithIds.put(com.telravio.expert.R.id.percent_btn, 18);
        sViewsWithIds.put(com.telravio.expert.R.id.plus_btn, 19);
        sViewsWithIds.put(com.telravio.expert.R.id.pwdTips, 20);
        sViewsWithIds.put(com.telravio.expert.R.id.result_text, 21);
        sViewsWithIds.put(com.telravio.expert.R.id.subtract_btn, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a read before the constructor's invalidateAll already reports
     * pending work. invalidateAll then narrows it to 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityCalculatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 id slots. For example, R.id.ac_btn maps to 1,
        // mapBindings puts that view in bindings[1], and the private constructor casts it into
        // acBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeButton) bindings[1]
            , (com.allen.library.shape.ShapeFrameLayout) bindings[2]
            , (com.allen.library.shape.ShapeButton) bindings[3]
            , (com.allen.library.shape.ShapeButton) bindings[4]
            , (com.allen.library.shape.ShapeButton) bindings[5]
            , (com.allen.library.shape.ShapeButton) bindings[6]
            , (com.allen.library.shape.ShapeButton) bindings[7]
            , (com.allen.library.shape.ShapeButton) bindings[8]
            , (com.allen.library.shape.ShapeButton) bindings[9]
            , (com.allen.library.shape.ShapeButton) bindings[10]
            , (com.allen.library.shape.ShapeButton) bindings[11]
            , (com.allen.library.shape.ShapeButton) bindings[12]
            , (com.allen.library.shape.ShapeButton) bindings[13]
            , (com.allen.library.shape.ShapeButton) bindings[14]
            , (com.allen.library.shape.ShapeButton) bindings[15]
            , (com.allen.library.shape.ShapeButton) bindings[16]
            , (com.allen.library.shape.ShapeButton) bindings[17]
            , (com.allen.library.shape.ShapeButton) bindings[18]
            , (com.allen.library.shape.ShapeButton) bindings[19]
            , (com.allen.library.shape.ShapeTextView) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (com.allen.library.shape.ShapeButton) bindings[22]
            );
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        // Schedules the first bindings pass, which for this layout only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, because invalidation and the bindings pass may run
        // on different threads.
        synchronized(this) {
                // A single bit is enough, because a full rebind is all this layout can
                // request.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It schedules a bindings pass instead of running one
        // now.
        requestRebind();
    }

    /**
     * True from invalidateAll until the next executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments, stores nothing, and reports success for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returning false tells the base class that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to react to.
        return false;
    }

    /**
     * Runs during the base class's pending-bindings pass. Once it clears the flag,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the pass only clears the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
}
