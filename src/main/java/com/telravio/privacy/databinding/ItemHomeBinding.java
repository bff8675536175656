package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telravio.privacy.widgets.MarqueeTextView;

/**
 * Views of one home grid tile: the app icon and its scrolling name. All of them are fixed at
 * construction.
 */
public abstract class ItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final MarqueeTextView marqueeText;

  protected ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, MarqueeTextView marqueeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.marqueeText = marqueeText;
  }
}
