package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one keypad key: its label and the backspace image shown for the "取消" key. All of them
 * are fixed at construction.
 */
public abstract class ItemSettingsPwdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView text;

  protected ItemSettingsPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.text = text;
  }
}
