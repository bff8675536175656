/*
 * Holds the account centre's views as final fields, so screen code reaches each one directly
 * instead of searching the view tree. ActivityPersonBindingImpl maps the inflated layout into 16
 * slots and passes them to the constructor here, which only stores them. The included title bar
 * arrives as a nested binding rather than a view, and its rebinds run through this binding.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the account centre: the title bar, avatar, nickname, membership badges and expiry, the
 * link rows and the ad container. All of them are fixed at construction.
 */
public abstract class ActivityPersonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llBeginnerTutorial;

  @NonNull
  public final LinearLayout llCopyContact;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RelativeLayout rlAccount;

  /**
   * Unlike the other fields, this is a binding: the subclass registers it with setContainedBinding
   * and forwards invalidateAll, hasPendingBindings, setLifecycleOwner and each binding pass to it.
   */
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvCommonVip;

  @NonNull
  public final TextView tvForeverVip;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Each view must land in the field of its own type: the subclass passes toolbar from slot 1 as
   * the tenth view argument and flAd from slot 2 as the first. Adding a view means changing this
   * signature and that call together.
   */
  protected ActivityPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, ImageView ivAvatar, LinearLayout llAbout, LinearLayout llBeginnerTutorial,
      LinearLayout llCopyContact, LinearLayout llFeedback, LinearLayout llPolicy,
      LinearLayout llService, RelativeLayout rlAccount, IncludeTitleBarBinding toolbar,
      TextView tvCommonVip, TextView tvForeverVip, TextView tvNickName, TextView tvVip,
      TextView tvVipTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.ivAvatar = ivAvatar;
    this.llAbout = llAbout;
    this.llBeginnerTutorial = llBeginnerTutorial;
    this.llCopyContact = llCopyContact;
    this.llFeedback = llFeedback;
    this.llPolicy = llPolicy;
    this.llService = llService;
    this.rlAccount = rlAccount;
    this.toolbar = toolbar;
    this.tvCommonVip = tvCommonVip;
    this.tvForeverVip = tvForeverVip;
    this.tvNickName = tvNickName;
    this.tvVip = tvVip;
    this.tvVipTime = tvVipTime;
  }
}
