/*
 * Holds final references to six views of one layout: two shaped frames, three image views and a
 * text view. The protected constructor only stores views that a subclass has resolved. Unlike the
 * neighbouring dialog bindings, this class defines no inflate helpers.
 */
package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeFrameLayout;

public abstract class DialogAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout flCamera;

  @NonNull
  public final ShapeFrameLayout flPhoto;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order is fixed; three parameters share AppCompatImageView, so swapping two in a
   * caller would compile and still link the wrong views.
   */
  protected DialogAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout flCamera, ShapeFrameLayout flPhoto, AppCompatImageView ivCamera,
      AppCompatImageView ivClose, AppCompatImageView ivPhoto, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCamera = flCamera;
    this.flPhoto = flPhoto;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.tvTitle = tvTitle;
  }
}
