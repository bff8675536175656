package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one photo tile. PhoneBackupAdapter finds its views by id, so only the root is held.
 */
public abstract class ItemPhoneBackupBinding extends ViewDataBinding {
  protected ItemPhoneBackupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
