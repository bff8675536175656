package com.telravio.privacy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The permission guide layout has no views that the code reads.
 */
public abstract class ActivityPermissionGuideNewBinding extends ViewDataBinding {
  protected ActivityPermissionGuideNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
