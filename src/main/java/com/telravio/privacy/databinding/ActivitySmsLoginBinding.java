package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the SMS login screen: the title bar, the number and code fields, the send code and login
 * buttons, the WeChat entry and the agreement line. All of them are fixed at construction.
 */
public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerificationCode;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSendSms;

  protected ActivitySmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtPhone, EditText edtVerificationCode, ImageView ivWeChat,
      IncludeTitleBarBinding toolbar, TextView tvAgreement, TextView tvLogin, TextView tvSendSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPhone = edtPhone;
    this.edtVerificationCode = edtVerificationCode;
    this.ivWeChat = ivWeChat;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvLogin = tvLogin;
    this.tvSendSms = tvSendSms;
  }
}
