package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one date header. PhoneBackupAdapter finds its view by id, so only the root is held.
 */
public abstract class ItemPhoneBackupTitleBinding extends ViewDataBinding {
  protected ItemPhoneBackupTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
