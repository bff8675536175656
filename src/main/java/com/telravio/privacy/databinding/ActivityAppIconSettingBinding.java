package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the icon change screen: the title bar and the change button. All of them are fixed at
 * construction.
 */
public abstract class ActivityAppIconSettingBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvChange;

  protected ActivityAppIconSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBarBinding toolbar, TextView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvChange = tvChange;
  }
}
