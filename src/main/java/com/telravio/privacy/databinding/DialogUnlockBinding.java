package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telravio.expert.R;

/**
 * Views of the unlock dialog: a title, a close button, the see-ad option, the open-VIP button and
 * an ad frame. All of them are fixed at construction.
 */
public abstract class DialogUnlockBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView openVipButton;

  @NonNull
  public final LinearLayout seeAdLayout;

  @NonNull
  public final TextView titleText;

  protected DialogUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView closeButton, TextView openVipButton,
      LinearLayout seeAdLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.openVipButton = openVipButton;
    this.seeAdLayout = seeAdLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been set globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller adds the root, and its layout_
    // attributes only take effect once it has a parent.
    return ViewDataBinding.<DialogUnlockBinding>inflateInternal(inflater, R.layout.dialog_unlock, null, false, component);
  }
}
