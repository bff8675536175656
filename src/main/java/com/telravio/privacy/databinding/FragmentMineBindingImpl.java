/*
 * Binds the mine fragment layout: a LinearLayout root plus five views found by id and passed to
 * FragmentMineBinding. mapBindings fills a six-slot array from sViewsWithIds, and the private
 * constructor casts slots 1 to 5 into the superclass parameters. With no variables or observed
 * fields, the rebind requested at construction only clears mDirtyFlags.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this put order, not the superclass parameter order, so tv_settings
        // is slot 5 and v_status_bar is slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telravio.expert.R.id.fl_ad, 1);
        sViewsWithIds.put(com.telravio.expert.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_nickname, 3);
        sViewsWithIds.put(com.telravio.expert.R.id.v_status_bar, 4);
        sViewsWithIds.put(com.telravio.expert.R.id.tv_settings, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 5 are the ids above. The count must match
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters flAd, ivAvatar, tvNickname, tvSettings and
        // vStatusBar, so slot 5 is passed before slot 4. Swapping them would hand each of those
        // two fields the other's view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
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

    /**
     * Reports pending work while mDirtyFlags is non-zero. It reads the flag under the same lock
     * that invalidateAll and executeBindings use to write it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
}
