package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one icon choice: the icon and its selected mark. All of them are fixed at construction.
 */
public abstract class ItemChangeIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivSelected;

  protected ItemChangeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView ivSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivSelected = ivSelected;
  }
}
