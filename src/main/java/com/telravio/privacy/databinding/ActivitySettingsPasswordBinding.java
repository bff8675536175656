/*
 * Holds typed references to the views of the lock password layout in final fields, set once by the
 * protected constructor. ActivitySettingsPasswordBindingImpl finds each view through mapBindings
 * and passes it in. The included title bar arrives as its own IncludeTitleBarBinding rather than
 * as a View.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;

/**
 * Views of the lock password screen: the title bar, the texts, four digit boxes with their covers,
 * the keypad and the save, remove and change buttons. All of them are fixed at construction.
 */
public abstract class ActivitySettingsPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView rmPwd;

  @NonNull
  public final TextView savePwd;

  /**
   * Each of the four ShapeTextView boxes has a plain View cover field next to it, and the Impl
   * fills that cover from the slot right after the box's own, e.g. shapeText1 from slot 7 and
   * shapeText1Cover from slot 8.
   */
  @NonNull
  public final ShapeTextView shapeText1;

  @NonNull
  public final View shapeText1Cover;

  @NonNull
  public final ShapeTextView shapeText2;

  @NonNull
  public final View shapeText2Cover;

  @NonNull
  public final ShapeTextView shapeText3;

  @NonNull
  public final View shapeText3Cover;

  @NonNull
  public final ShapeTextView shapeText4;

  @NonNull
  public final View shapeText4Cover;

  @NonNull
  public final TextView subTitle;

  /**
   * This is a nested binding, not a view; the Impl registers it with setContainedBinding so that
   * its rebinds run through this binding.
   */
  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView updatePwd;

  /**
   * Parameters run in alphabetical field order, and the Impl matches that order by taking slots
   * out of sequence, e.g. titleBar from slot 1 but topView from slot 16.
   */
  protected ActivitySettingsPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView desc, LinearLayout llBottom, RecyclerView recycleView,
      TextView rmPwd, TextView savePwd, ShapeTextView shapeText1, View shapeText1Cover,
      ShapeTextView shapeText2, View shapeText2Cover, ShapeTextView shapeText3,
      View shapeText3Cover, ShapeTextView shapeText4, View shapeText4Cover, TextView subTitle,
      IncludeTitleBarBinding titleBar, View topView, TextView updatePwd) {
    // The base constructor runs before any field is set; _localFieldCount, which the Impl passes
    // as 1, is the number of observed fields the base class tracks, here only the title bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.llBottom = llBottom;
    this.recycleView = recycleView;
    this.rmPwd = rmPwd;
    this.savePwd = savePwd;
    this.shapeText1 = shapeText1;
    this.shapeText1Cover = shapeText1Cover;
    this.shapeText2 = shapeText2;
    this.shapeText2Cover = shapeText2Cover;
    this.shapeText3 = shapeText3;
    this.shapeText3Cover = shapeText3Cover;
    this.shapeText4 = shapeText4;
    this.shapeText4Cover = shapeText4Cover;
    this.subTitle = subTitle;
    this.titleBar = titleBar;
    this.topView = topView;
    this.updatePwd = updatePwd;
  }
}
