package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the third tutorial page. Its content is static, so only the root is held.
 */
public abstract class FragmentStepThreeBinding extends ViewDataBinding {
  protected FragmentStepThreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
