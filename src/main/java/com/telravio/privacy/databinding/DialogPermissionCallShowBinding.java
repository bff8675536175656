package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the call-show permission dialog layout. No screen reads a view of it, so it holds the
 * root only.
 */
public abstract class DialogPermissionCallShowBinding extends ViewDataBinding {
  protected DialogPermissionCallShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
