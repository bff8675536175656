/*
 * Holds final references to an image view, a shaped linear container, a recycler view and a shaped
 * text view of one layout, and inflates that layout through static helpers. Both inflate overloads
 * reach inflateInternal with no parent and no attach. The returned root must therefore be placed
 * by the caller, for example as a dialog's content view. The fields are set once, through the
 * protected constructor, by the subclass that inflateInternal returns.
 */
package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.telravio.expert.R;

public abstract class DialogChangeIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeLinearLayout llContainer;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * Parameter order is fixed and each parameter has a distinct type, so a misordered call fails to
   * compile.
   */
  protected DialogChangeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ShapeLinearLayout llContainer, RecyclerView rvIcons,
      ShapeTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.rvIcons = rvIcons;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the deprecated overload does the actual inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The type argument casts the result, so the binding created for this layout resource must be
    // a subclass of this class.
    return ViewDataBinding.<DialogChangeIconBinding>inflateInternal(inflater, R.layout.dialog_change_icon, null, false, component);
  }
}
