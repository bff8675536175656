/*
 * Concrete binding that resolves six views in one tree walk, five by resource ID and the linear
 * container from the root slot, and has nothing to observe or bind. Its dirty-flag word only
 * records whether a pass is pending: invalidateAll sets bit 0x1 and schedules a pass, and
 * executeBindings clears it under the object's lock.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so the walk relies only on the ID table, whose IDs come from three
        // different R classes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telravio.expert.R.id.fl_title_bar, 1);
        sViewsWithIds.put(com.cssq.base.R.id.iv_sgad_back, 2);
        sViewsWithIds.put(com.cssq.base.R.id.iv_web_close, 3);
        sViewsWithIds.put(com.cssq.base.R.id.tv_sgad_title, 4);
        sViewsWithIds.put(com.cssq.ad.R.id.pb_sgad_progress, 5);
    }

    private long mDirtyFlags = -1L;
    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root linear layout and slots 1 to 5 come from the ID table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; onFieldChange below returns false for every call.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Only the root was found by its tag, so it is the only view whose tag needs clearing.
        this.webContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because a full rebind is the only kind of pending work
                // here.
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
        // Nothing is observed, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
