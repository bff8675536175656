package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the phone binding screen: the title bar, the number and code fields, the send code and
 * submit buttons. All of them are fixed at construction.
 */
public abstract class ActivityBindMobileBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvSendCode;

  protected ActivityBindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, EditText etCode, EditText etPhone, IncludeTitleBarBinding toolbar,
      TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.toolbar = toolbar;
    this.tvSendCode = tvSendCode;
  }
}
