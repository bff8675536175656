/*
 * Concrete binding for a layout with two root linear layouts, an included title bar and seventeen
 * views found by ID, all resolved in one tree walk of twenty slots. Only the title bar is
 * observed: its changes arrive through onFieldChange and set bit 0x1. invalidateAll sets the
 * full-rebind bit and invalidates the title bar too. executeBindings holds no expressions of its
 * own, so it clears the flags and runs the title bar's pending bindings. Every read and write of
 * the flag word happens under the object's lock.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVipBindingImpl extends ActivityVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: 0 and 1 are the two root layouts, 2 is the title bar included inside slot
        // 1, and 3 to 19 come from the ID table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {com.telravio.expert.R.layout.include_title_bar});
        // Maps each view ID to its slot; the constructor casts by these slot numbers, so a number
        // changed here must be changed in the super call too, e.g. iv_head lands in slot 3 and
        // becomes the ImageFilterView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telravio.expert.R.id.iv_head, 3);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_nick_name, 4);
        sViewsWithIds.put(com.telravio.expert.R.id.cl_price_1, 5);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_price_1, 6);
        sViewsWithIds.put(com.telravio.expert.R.id.cl_price_3, 7);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_price_3, 8);
        sViewsWithIds.put(com.telravio.expert.R.id.cl_price_2, 9);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_price_2, 10);
        sViewsWithIds.put(com.telravio.expert.R.id.ll_pay_wechat, 11);
        sViewsWithIds.put(com.telravio.expert.R.id.iv_wechat_select, 12);
        sViewsWithIds.put(com.telravio.expert.R.id.ll_pay_alipay, 13);
        sViewsWithIds.put(com.telravio.expert.R.id.iv_alipay_select, 14);
        sViewsWithIds.put(com.telravio.expert.R.id.tv55, 15);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_price, 16);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_agreement, 17);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_pay, 18);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_temporary_member, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout primaryLayout;
    @NonNull
    private final android.widget.LinearLayout secondaryLayout;

    // Bit 0x1: included title bar changed; bit 0x2: full rebind requested.
    private long mDirtyFlags = -1L;
    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the twenty-element array in one walk of the tree under root, then the
        // private constructor distributes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 5 is
        // passed first, slot 9 second and slot 7 third.
        super(bindingComponent, root, 1
            , (com.allen.library.shape.ShapeLinearLayout) bindings[5]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[9]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[13]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[11]
            , (com.telravio.privacy.databinding.IncludeTitleBarBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (com.allen.library.shape.ShapeTextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            );
        // The two root layouts have no public field, so they are kept privately and their mapping
        // tags are cleared.
        this.primaryLayout = (android.widget.LinearLayout) bindings[0];
        this.primaryLayout.setTag(null);
        this.secondaryLayout = (android.widget.LinearLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        // Registered only after super has assigned titleBar, so the child's rebind requests and
        // changes reach this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Final step, after every field is set, because invalidateAll touches titleBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1, leaving only bit 0x2 until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title bar as well so a full rebind covers both; requestRebind then
        // schedules the pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work counts as this binding's, so a caller waiting for a settled
        // state also waits for the child.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title bar observes with the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, reserved by the 1 passed to super, is observed, and it is
                // the title bar; other ids return false.
                return onChangeTitleBar((com.telravio.privacy.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telravio.privacy.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the title-bar bit and returns true; any other id leaves the flags
            // alone and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, under the lock, so changes raised while the title bar binds are
            // recorded again.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the title bar as part of this pass.
        executeBindingsOn(titleBar);
    }
}
