package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telravio.expert.R;

/**
 * Views of the add-app dialog: the app's icon and name, and the cancel and add buttons. All of them
 * are fixed at construction.
 */
public abstract class DialogHomeAddAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView addButton;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final TextView appNameView;

  @NonNull
  public final TextView cancelButton;

  protected DialogHomeAddAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addButton, ImageView appIconView, TextView appNameView, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.appIconView = appIconView;
    this.appNameView = appNameView;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static DialogHomeAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been set globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogHomeAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller adds the root, and its layout_
    // attributes only take effect once it has a parent.
    return ViewDataBinding.<DialogHomeAddAppBinding>inflateInternal(inflater, R.layout.dialog_home_add_app, null, false, component);
  }
}
