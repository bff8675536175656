package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telravio.privacy.ui.apptrlist.TRWaveSideBarView;
import com.telravio.privacy.widgets.SearchLayout;

/**
 * Views of the app picker: back arrow, search field and button, the app list and the letter side
 * bar. All of them are fixed at construction.
 */
public abstract class ActivityApplistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appListBack;

  @NonNull
  public final TRWaveSideBarView barList;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView searchAppText;

  @NonNull
  public final SearchLayout searchLayout;

  protected ActivityApplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appListBack, TRWaveSideBarView barList, RecyclerView recyclerList,
      TextView searchAppText, SearchLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appListBack = appListBack;
    this.barList = barList;
    this.recyclerList = recyclerList;
    this.searchAppText = searchAppText;
    this.searchLayout = searchLayout;
  }
}
