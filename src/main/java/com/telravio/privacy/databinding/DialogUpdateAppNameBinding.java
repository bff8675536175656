package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telravio.expert.R;

/**
 * Views of the rename dialog: the name field and the cancel and confirm buttons. All of them are
 * fixed at construction.
 */
public abstract class DialogUpdateAppNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText nameEditText;

  protected DialogUpdateAppNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, EditText nameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.nameEditText = nameEditText;
  }

  @NonNull
  public static DialogUpdateAppNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been set globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogUpdateAppNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller adds the root, and its layout_
    // attributes only take effect once it has a parent.
    return ViewDataBinding.<DialogUpdateAppNameBinding>inflateInternal(inflater, R.layout.dialog_update_app_name, null, false, component);
  }
}
