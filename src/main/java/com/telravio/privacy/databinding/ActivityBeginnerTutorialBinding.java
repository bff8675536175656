package com.telravio.privacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the tutorial screen: the title bar and the pager holding the three steps. All of them
 * are fixed at construction.
 */
public abstract class ActivityBeginnerTutorialBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityBeginnerTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBarBinding toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
