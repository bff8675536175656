package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the mine fragment: a status bar spacer, the avatar, the nickname, the settings entry and
 * the ad container.
 * All of them are fixed at construction.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final View vStatusBar;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, ImageView ivAvatar, TextView tvNickname, TextView tvSettings,
      View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvSettings = tvSettings;
    this.vStatusBar = vStatusBar;
  }
}
