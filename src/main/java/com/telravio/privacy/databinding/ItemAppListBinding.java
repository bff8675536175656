package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one app list row. ItemAdapter finds its views by id, so only the root is held.
 */
public abstract class ItemAppListBinding extends ViewDataBinding {
  protected ItemAppListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
