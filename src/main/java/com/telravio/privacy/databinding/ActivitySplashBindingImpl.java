/*
 * Concrete binding for one layout that finds its views with a single mapBindings walk, registers
 * the included binding as a child and keeps a dirty-flag word guarded by the object's lock.
 * invalidateAll marks a full rebind, invalidates the child and schedules a pass. executeBindings
 * clears the flags and forwards to the child, since this layout binds no expressions of its own.
 * Changes the child reports arrive through onFieldChange and set bit 0x1, and hasPendingBindings
 * counts the child's pending work as well as its own.
 */
package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots in total: the include sits inside the view at slot 1, and its own
        // binding is stored in slot 2, inflated from the named layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"include_splash_layout_loading"},
            new int[] {2},
            new int[] {com.telravio.expert.R.layout.include_splash_layout_loading});
        // No ID-based lookups, so every slot is filled from view tags and the include table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootContainer;

    // Bit 0x1: included layout changed; bit 0x2: full rebind requested.
    private long mDirtyFlags = -1L;
    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns a three-element array, indexed as
        // sIncludes describes; the private constructor casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1
            , (com.telravio.privacy.databinding.IncludeSplashLayoutLoadingBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Registers the child so that its rebind requests and change notifications reach this
        // binding.
        setContainedBinding(this.splashLayoutLoading);
        this.rootContainer = (android.widget.FrameLayout) bindings[1];
        // Clears the tags used for mapping so the views do not keep them after the walk.
        this.rootContainer.setTag(null);
        this.splashContainer.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, because invalidateAll touches
        // splashLayoutLoading.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the initial -1 (all bits set) with only
                // the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well so both rebind together; requestRebind then schedules
        // executeBindings.
        splashLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this lock because the child guards its own flags.
        if (splashLayoutLoading.hasPendingBindings()) {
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
        // Forwarded so the included binding observes with the same owner as its parent.
        splashLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; no other slot is used here, so any other
                // id yields false.
                return onChangeSplashLayoutLoading((com.telravio.privacy.databinding.IncludeSplashLayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashLayoutLoading(com.telravio.privacy.databinding.IncludeSplashLayoutLoadingBinding SplashLayoutLoading, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty and returns true; any other field id is
            // ignored.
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
            // Cleared before the child runs, so a change reported during the child's pass sets the
            // flags again instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions, so its only work is running the child's pending
        // bindings.
        executeBindingsOn(splashLayoutLoading);
    }
}
