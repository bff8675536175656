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
 * Views of the discount dialog: an image, the message and the confirm button. All of them are fixed
 * at construction.
 */
public abstract class DialogDiscountExpiresBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView iconView;

  protected DialogDiscountExpiresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, TextView contentText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.iconView = iconView;
  }

  @NonNull
  public static DialogDiscountExpiresBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been set globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogDiscountExpiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller adds the root, and its layout_
    // attributes only take effect once it has a parent.
    return ViewDataBinding.<DialogDiscountExpiresBinding>inflateInternal(inflater, R.layout.dialog_discount_expires, null, false, component);
  }
}
