package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the FAQ screen: the title bar above the fixed answers. It is fixed at construction.
 */
public abstract class ActivityFaqBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
