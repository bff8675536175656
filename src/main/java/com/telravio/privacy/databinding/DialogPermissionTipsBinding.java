package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telravio.expert.R;

/**
 * Views of the permission tips banner: the storage and phone permission rows. All of them are fixed
 * at construction.
 */
public abstract class DialogPermissionTipsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout phonePermissionLayout;

  @NonNull
  public final LinearLayout storePermissionLayout;

  protected DialogPermissionTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout phonePermissionLayout, LinearLayout storePermissionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phonePermissionLayout = phonePermissionLayout;
    this.storePermissionLayout = storePermissionLayout;
  }

  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been set globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller adds the root, and its layout_
    // attributes only take effect once it has a parent.
    return ViewDataBinding.<DialogPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_permission_tips, null, false, component);
  }
}
