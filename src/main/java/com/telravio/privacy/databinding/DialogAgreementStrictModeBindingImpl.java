/*
 * Concrete binding for the twelve-field layout: it resolves every view in one tree walk of
 * thirteen slots, keeps the root frame privately and has no variables or observables. The ID table
 * maps resource IDs to slots 1 to 12. Some IDs come from the imported R class and some are named
 * with the app's full package. The constructor casts each slot to its field. invalidateAll and
 * executeBindings only set and clear a single pending bit under the object's lock.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cssq.ad.R;

public class DialogAgreementStrictModeBindingImpl extends DialogAgreementStrictModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so every non-root slot must come from the ID table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Unqualified R here is the imported class, not the app's, so these IDs resolve against
        // that class.
        sViewsWithIds.put(R.id.rl_content, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        // Written with the full package because the import above shadows the app's own R.
        sViewsWithIds.put(com.telravio.expert.R.id.tvDear, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(com.telravio.expert.R.id.ll_dear, 5);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_agreement_1, 6);
        sViewsWithIds.put(com.telravio.expert.R.id.ll_agreement, 7);
        sViewsWithIds.put(com.telravio.expert.R.id.check_box, 8);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_agreement, 9);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_not_allow, 10);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_allow, 11);
        sViewsWithIds.put(com.telravio.expert.R.id.ad_content, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootContainer;

    private long mDirtyFlags = -1L;
    public DialogAgreementStrictModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root frame and 1 to 12 follow the ID table, e.g. check_box
        // lands in slot 8 and becomes the checkBox argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogAgreementStrictModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not slot order, so slot 12
        // (ad_content) is passed first.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeFrameLayout) bindings[12]
            , (com.cssq.base.view.checkbox.SmoothCheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.allen.library.shape.ShapeTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.allen.library.shape.ShapeTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root frame has no public field; it is kept privately and only its mapping tag is
        // cleared.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Called after every field is assigned so the first pass is scheduled on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because nothing else can become dirty in this binding.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
