package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the login screen: the title bar, the WeChat and SMS login buttons and the agreement
 * line. All of them are fixed at construction.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btWxLogin;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSmsLogin;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btWxLogin, IncludeTitleBarBinding toolbar, TextView tvAgreement,
      TextView tvSmsLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btWxLogin = btWxLogin;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvSmsLogin = tvSmsLogin;
  }
}
