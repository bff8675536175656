/*
 * Holds final references to twelve views of one layout, among them a checkbox, a scroll view,
 * several text views and shaped containers, and offers static inflate helpers. Both inflate
 * overloads end in inflateInternal with the layout resource from the app's R class, no parent and
 * no attach. The caller therefore gets a detached tree and must place binding.getRoot() itself.
 * The returned object is a subclass that fills these fields through the protected constructor.
 */
package com.telravio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.cssq.base.view.checkbox.SmoothCheckBox;
import com.telravio.expert.R;

public abstract class DialogAgreementStrictModeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout adContent;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayoutCompat llDear;

  @NonNull
  public final ShapeRelativeLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvAgreement1;

  @NonNull
  public final ShapeTextView tvAllow;

  @NonNull
  public final AppCompatTextView tvDear;

  @NonNull
  public final ShapeTextView tvNotAllow;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters arrive in this fixed order; several share AppCompatTextView or ShapeTextView, so a
   * subclass that swapped two of them would still compile but link views to the wrong fields.
   */
  protected DialogAgreementStrictModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeFrameLayout adContent, SmoothCheckBox checkBox,
      LinearLayout llAgreement, LinearLayoutCompat llDear, ShapeRelativeLayout rlContent,
      ScrollView scrollView, AppCompatTextView tvAgreement, AppCompatTextView tvAgreement1,
      ShapeTextView tvAllow, AppCompatTextView tvDear, ShapeTextView tvNotAllow,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContent = adContent;
    this.checkBox = checkBox;
    this.llAgreement = llAgreement;
    this.llDear = llDear;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvAllow = tvAllow;
    this.tvDear = tvDear;
    this.tvNotAllow = tvNotAllow;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAgreementStrictModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component from DataBindingUtil, which is null unless
    // one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogAgreementStrictModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root's layout parameters are not resolved
    // against any parent and the view is returned unattached.
    return ViewDataBinding.<DialogAgreementStrictModeBinding>inflateInternal(inflater, R.layout.dialog_agreement_strict_mode, null, false, component);
  }
}
