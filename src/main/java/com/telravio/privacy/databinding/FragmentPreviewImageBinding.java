package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one preview page: the image (or video frame) of the item. All of them are fixed at
 * construction.
 */
public abstract class FragmentPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  protected FragmentPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }
}
