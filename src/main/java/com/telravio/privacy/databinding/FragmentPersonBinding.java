package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the person fragment. No code reads its views, so only the root is held.
 */
public abstract class FragmentPersonBinding extends ViewDataBinding {
  protected FragmentPersonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
