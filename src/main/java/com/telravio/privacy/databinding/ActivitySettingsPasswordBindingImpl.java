package com.telravio.privacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingsPasswordBindingImpl extends ActivitySettingsPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included include_title_bar and the rest the ids
        // below. This must equal the count of 18 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include is a direct child of the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {com.telravio.expert.R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telravio.expert.R.id.desc, 2);
        sViewsWithIds.put(com.telravio.expert.R.id.ll_bottom, 3);
        sViewsWithIds.put(com.telravio.expert.R.id.recycle_view, 4);
        sViewsWithIds.put(com.telravio.expert.R.id.rm_pwd, 5);
        sViewsWithIds.put(com.telravio.expert.R.id.save_pwd, 6);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text1, 7);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text1_cover, 8);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text2, 9);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text2_cover, 10);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text3, 11);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text3_cover, 12);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text4, 13);
        sViewsWithIds.put(com.telravio.expert.R.id.shape_text4_cover, 14);
        sViewsWithIds.put(com.telravio.expert.R.id.sub_title, 15);
        sViewsWithIds.put(com.telravio.expert.R.id.top_view, 16);
        sViewsWithIds.put(com.telravio.expert.R.id.update_pwd, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Bit 0x1: included layout changed; bit 0x2: full rebind requested.
    private long mDirtyFlags = -1L;
    public ActivitySettingsPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.allen.library.shape.ShapeTextView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.allen.library.shape.ShapeTextView) bindings[9]
            , (android.view.View) bindings[10]
            , (com.allen.library.shape.ShapeTextView) bindings[11]
            , (android.view.View) bindings[12]
            , (com.allen.library.shape.ShapeTextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.telravio.privacy.databinding.IncludeTitleBarBinding) bindings[1]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Makes changes and rebinds of the included layout flow through this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit for the included layout with the full-rebind
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, because executeBindings only forwards
        // to it.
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
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.telravio.privacy.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.telravio.privacy.databinding.IncludeTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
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
            mDirtyFlags = 0;
        }
        // The only work in this pass is forwarding it to the included layout.
        executeBindingsOn(titleBar);
    }
}
