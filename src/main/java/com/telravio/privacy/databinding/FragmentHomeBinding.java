package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the home fragment. HomeFragment reads them under short names: a tutorial, b photo
 * vault, c icon change, d add-app shortcut, e lock password, f FAQ, g ad container, h add-app
 * button, i app grid, l status bar spacer, m VIP entry. All of them are fixed at construction.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final FrameLayout g;

  @NonNull
  public final TextView h;

  @NonNull
  public final RecyclerView i;

  @NonNull
  public final View l;

  @NonNull
  public final TextView m;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a, TextView b, TextView c, TextView d, TextView e, TextView f, FrameLayout g,
      TextView h, RecyclerView i, View l, TextView m) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.l = l;
    this.m = m;
  }
}
