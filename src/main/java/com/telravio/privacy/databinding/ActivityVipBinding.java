/*
 * Holds typed references to every view of the VIP layout in final fields, set once by the
 * protected constructor. The class is abstract, so it only comes into use through a subclass that
 * locates the views and passes them in. The title bar comes in as an IncludeTitleBarBinding rather
 * than as a View. The fields mix platform, AppCompat, ConstraintLayout and shape library widget
 * types, so callers can use type-specific methods without casts.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * Views of the VIP screen: the title bar, the user row, the three combos with their prices, the
 * two payment choices, the agreement line, the pay button and the free trial entry. All of them
 * are fixed at construction.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  /**
   * The three price containers are ShapeLinearLayouts, like the two payment rows, while tvPrice1
   * to tvPrice3 are separate plain TextView fields.
   */
  @NonNull
  public final ShapeLinearLayout clPrice1;

  @NonNull
  public final ShapeLinearLayout clPrice2;

  @NonNull
  public final ShapeLinearLayout clPrice3;

  @NonNull
  public final AppCompatImageView ivAlipaySelect;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final AppCompatImageView ivWechatSelect;

  @NonNull
  public final ShapeLinearLayout llPayAlipay;

  @NonNull
  public final ShapeLinearLayout llPayWechat;

  /**
   * This is a nested binding, not a view, so the title bar's own views are reached through it.
   */
  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final TextView tv55;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ShapeTextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvTemporaryMember;

  /**
   * Parameters come in alphabetical field order, so a subclass must pass the views in this order
   * rather than in layout order; two same-typed arguments passed in swapped order would still
   * compile but would bind the wrong views.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout clPrice1, ShapeLinearLayout clPrice2, ShapeLinearLayout clPrice3,
      AppCompatImageView ivAlipaySelect, ImageFilterView ivHead, AppCompatImageView ivWechatSelect,
      ShapeLinearLayout llPayAlipay, ShapeLinearLayout llPayWechat, IncludeTitleBarBinding titleBar,
      TextView tv55, AppCompatTextView tvAgreement, TextView tvNickName, ShapeTextView tvPay,
      TextView tvPrice, TextView tvPrice1, TextView tvPrice2, TextView tvPrice3,
      TextView tvTemporaryMember) {
    // Runs the base setup before any field is assigned; _localFieldCount sets how many observed
    // fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPrice1 = clPrice1;
    this.clPrice2 = clPrice2;
    this.clPrice3 = clPrice3;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivHead = ivHead;
    this.ivWechatSelect = ivWechatSelect;
    this.llPayAlipay = llPayAlipay;
    this.llPayWechat = llPayWechat;
    this.titleBar = titleBar;
    this.tv55 = tv55;
    this.tvAgreement = tvAgreement;
    this.tvNickName = tvNickName;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvTemporaryMember = tvTemporaryMember;
  }
}
