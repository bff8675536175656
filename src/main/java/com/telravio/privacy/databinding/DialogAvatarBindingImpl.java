/*
 * Concrete binding that resolves six views by ID plus a shaped constraint-layout root in one tree
 * walk of seven slots. It stores the six in the parent's fields and keeps the root privately. It
 * observes nothing and binds no expressions, so its dirty word tracks only whether a pass is
 * pending: invalidateAll sets it and executeBindings clears it, both under the object's lock.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogAvatarBindingImpl extends DialogAvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so slots 1 to 6 come only from the ID table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telravio.expert.R.id.ivClose, 1);
        // This ID comes from a different R class than the others, so the layout's title view must
        // use that exact ID to be found.
        sViewsWithIds.put(com.cssq.base.R.id.tvTitle, 2);
        sViewsWithIds.put(com.telravio.expert.R.id.flCamera, 3);
        sViewsWithIds.put(com.telravio.expert.R.id.ivCamera, 4);
        sViewsWithIds.put(com.telravio.expert.R.id.flPhoto, 5);
        sViewsWithIds.put(com.telravio.expert.R.id.ivPhoto, 6);
    }
    // views
    @NonNull
    private final com.allen.library.shape.ShapeConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public DialogAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root and 1 to 6 come from the table; for example ivClose lands in
        // slot 1 and is passed fourth to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching onFieldChange, which declines everything.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeFrameLayout) bindings[3]
            , (com.allen.library.shape.ShapeFrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (com.allen.library.shape.ShapeConstraintLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first pass is scheduled after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because a full rebind is the only pending work this binding can
                // have.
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
        // Nothing is observed, so every change report returns false.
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
