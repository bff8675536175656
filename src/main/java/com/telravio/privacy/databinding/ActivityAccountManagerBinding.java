package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the account manager: the title bar and the clear cache, logout and unregister rows. All
 * of them are fixed at construction.
 */
public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlExit;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityAccountManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlClearCache, RelativeLayout rlExit,
      RelativeLayout rlLogout, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlClearCache = rlClearCache;
    this.rlExit = rlExit;
    this.rlLogout = rlLogout;
    this.toolbar = toolbar;
  }
}
