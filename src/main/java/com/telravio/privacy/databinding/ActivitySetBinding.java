/*
 * Holds the settings screen's views as final fields for direct access. ActivitySetBindingImpl maps
 * the layout into 10 slots and passes them in, and the constructor only stores them. The title bar
 * comes as a nested binding that the subclass keeps in step with this one.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the settings screen: the title bar, the rows and the logout button. All of them are
 * fixed at construction.
 */
public abstract class ActivitySetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llFirstItem;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llSecondItem;

  @NonNull
  public final LinearLayout llThirdItem;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvLogout;

  /**
   * toolbar is the eighth view argument but is read from slot 1, and tvLogout comes last from slot
   * 9. This order and the subclass's casts must stay matched.
   */
  protected ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAbout, LinearLayout llClearCache, LinearLayout llFeedback,
      LinearLayout llFirstItem, LinearLayout llPerson, LinearLayout llSecondItem,
      LinearLayout llThirdItem, IncludeTitleBarBinding toolbar, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAbout = llAbout;
    this.llClearCache = llClearCache;
    this.llFeedback = llFeedback;
    this.llFirstItem = llFirstItem;
    this.llPerson = llPerson;
    this.llSecondItem = llSecondItem;
    this.llThirdItem = llThirdItem;
    this.toolbar = toolbar;
    this.tvLogout = tvLogout;
  }
}
