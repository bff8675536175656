package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telravio.expert.R;

/**
 * Views of the home bottom sheet: the rename and remove rows. All of them are fixed at
 * construction.
 */
public abstract class DialogHomeBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeButton;

  @NonNull
  public final TextView removeButton;

  protected DialogHomeBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeButton, TextView removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeButton = changeButton;
    this.removeButton = removeButton;
  }

  @NonNull
  public static DialogHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been set globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller adds the root, and its layout_
    // attributes only take effect once it has a parent.
    return ViewDataBinding.<DialogHomeBottomBinding>inflateInternal(inflater, R.layout.dialog_home_bottom, null, false, component);
  }
}
