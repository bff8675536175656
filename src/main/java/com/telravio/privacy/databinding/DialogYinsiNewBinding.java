package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cssq.base.view.checkbox.SmoothCheckBox;
import com.telravio.expert.R;

/**
 * Views of the privacy agreement dialog: a title, the agreement text, the link line beside the
 * agree checkbox, allow and exit buttons, and an ad frame. All of them are fixed at construction.
 */
public abstract class DialogYinsiNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final SmoothCheckBox agreeCheckBox;

  @NonNull
  public final TextView allowButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView titleText;

  protected DialogYinsiNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, SmoothCheckBox agreeCheckBox, TextView allowButton,
      TextView bodyText, TextView exitButton, TextView linkText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.agreeCheckBox = agreeCheckBox;
    this.allowButton = allowButton;
    this.bodyText = bodyText;
    this.exitButton = exitButton;
    this.linkText = linkText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogYinsiNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been set globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogYinsiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller adds the root, and its layout_
    // attributes only take effect once it has a parent.
    return ViewDataBinding.<DialogYinsiNewBinding>inflateInternal(inflater, R.layout.dialog_yinsi_new, null, false, component);
  }
}
