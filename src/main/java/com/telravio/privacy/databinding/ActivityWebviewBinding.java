/*
 * Holds final, typed references to six views of one layout: a relative layout, two image views, a
 * linear layout, a progress bar and a text view. The protected constructor only stores views a
 * subclass has already resolved, and no binding logic lives here.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is fixed, and the subclass passes slots by this position, so the two ImageView
   * parameters can be swapped without a compile error.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout titleBar, ImageView backButton, ImageView closeButton,
      LinearLayout webContainer, ProgressBar progressBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.webContainer = webContainer;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
}
