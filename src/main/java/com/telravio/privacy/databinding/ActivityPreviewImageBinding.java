package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the preview screen: the pager of items, the title bar over it and the rename, delete and
 * import buttons. All of them are fixed at construction.
 */
public abstract class ActivityPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRename, TextView btnSave, TextView btnUnlock, IncludeTitleBarBinding toolbar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRename = btnRename;
    this.btnSave = btnSave;
    this.btnUnlock = btnUnlock;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
