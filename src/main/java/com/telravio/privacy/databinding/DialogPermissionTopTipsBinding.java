package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the top permission tips dialog layout. No screen reads a view of it, so it holds the
 * root only.
 */
public abstract class DialogPermissionTopTipsBinding extends ViewDataBinding {
  protected DialogPermissionTopTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
