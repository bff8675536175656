/*
 * Declares one typed public handle for each view of the calculator layout, so callers reach the
 * keys and fields directly rather than through findViewById. The concrete subclass finds the views
 * in an inflated tree and passes them to the constructor, which only stores them.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * Views of the calculator: the result field, the password tip and the keys. All of them are fixed
 * at construction.
 */
public abstract class ActivityCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton acBtn;

  /**
   * A ShapeFrameLayout rather than a ShapeButton like the other keys, so code that handles the
   * keys as one type must treat this one apart.
   */
  @NonNull
  public final ShapeFrameLayout deleteBtn;

  @NonNull
  public final ShapeButton divideBtn;

  @NonNull
  public final ShapeButton dotBtn;

  @NonNull
  public final ShapeButton equalBtn;

  @NonNull
  public final ShapeButton multiplyBtn;

  @NonNull
  public final ShapeButton numEight;

  @NonNull
  public final ShapeButton numFive;

  @NonNull
  public final ShapeButton numFour;

  @NonNull
  public final ShapeButton numNine;

  @NonNull
  public final ShapeButton numOne;

  @NonNull
  public final ShapeButton numSeven;

  @NonNull
  public final ShapeButton numSix;

  @NonNull
  public final ShapeButton numThree;

  @NonNull
  public final ShapeButton numTwo;

  @NonNull
  public final ShapeButton numZero;

  @NonNull
  public final ShapeButton numZeroo;

  @NonNull
  public final ShapeButton percentBtn;

  @NonNull
  public final ShapeButton plusBtn;

  /**
   * Only this handle and resultText are not ShapeButton or ShapeFrameLayout, so these two are the
   * views that show text to the user.
   */
  @NonNull
  public final ShapeTextView pwdTips;

  /**
   * An EditText, so its content comes back as an Editable through getText rather than a String.
   */
  @NonNull
  public final EditText resultText;

  @NonNull
  public final ShapeButton subtractBtn;

  /**
   * The view parameters follow the field order, and a subclass must pass them in exactly that
   * order, because every key parameter except deleteBtn has the same ShapeButton type and a swap
   * would still compile. _localFieldCount goes to the base class as the number of observed fields;
   * the calculator subclass passes 0.
   */
  protected ActivityCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton acBtn, ShapeFrameLayout deleteBtn, ShapeButton divideBtn, ShapeButton dotBtn,
      ShapeButton equalBtn, ShapeButton multiplyBtn, ShapeButton numEight, ShapeButton numFive,
      ShapeButton numFour, ShapeButton numNine, ShapeButton numOne, ShapeButton numSeven,
      ShapeButton numSix, ShapeButton numThree, ShapeButton numTwo, ShapeButton numZero,
      ShapeButton numZeroo, ShapeButton percentBtn, ShapeButton plusBtn, ShapeTextView pwdTips,
      EditText resultText, ShapeButton subtractBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acBtn = acBtn;
    this.deleteBtn = deleteBtn;
    this.divideBtn = divideBtn;
    this.dotBtn = dotBtn;
    this.equalBtn = equalBtn;
    this.multiplyBtn = multiplyBtn;
    this.numEight = numEight;
    this.numFive = numFive;
    this.numFour = numFour;
    this.numNine = numNine;
    this.numOne = numOne;
    this.numSeven = numSeven;
    this.numSix = numSix;
    this.numThree = numThree;
    this.numTwo = numTwo;
    this.numZero = numZero;
    this.numZeroo = numZeroo;
    this.percentBtn = percentBtn;
    this.plusBtn = plusBtn;
    this.pwdTips = pwdTips;
    this.resultText = resultText;
    this.subtractBtn = subtractBtn;
  }
}
