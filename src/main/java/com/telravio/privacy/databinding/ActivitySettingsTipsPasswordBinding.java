package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the lock password entry screen: the title bar, the set button and the remove/change
 * block shown once a password exists. All of them are fixed at construction.
 */
public abstract class ActivitySettingsTipsPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btRmSettingsPassword;

  @NonNull
  public final TextView btSettingsPassword;

  @NonNull
  public final LinearLayout llSettingsPwdStatus;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView updatePassword;

  protected ActivitySettingsTipsPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btRmSettingsPassword, TextView btSettingsPassword,
      LinearLayout llSettingsPwdStatus, IncludeTitleBarBinding toolbar, View topView,
      TextView updatePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRmSettingsPassword = btRmSettingsPassword;
    this.btSettingsPassword = btSettingsPassword;
    this.llSettingsPwdStatus = llSettingsPwdStatus;
    this.toolbar = toolbar;
    this.topView = topView;
    this.updatePassword = updatePassword;
  }
}
