/*
 * Holds typed references for one inflated layout: a frame container and the nested binding of an
 * included layout. Both fields are final and are assigned once through the protected constructor,
 * which subclasses call after resolving the views.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final IncludeSplashLayoutLoadingBinding splashLayoutLoading;

  @NonNull
  public final FrameLayout splashContainer;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSplashLayoutLoadingBinding splashLayoutLoading, FrameLayout splashContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashLayoutLoading = splashLayoutLoading;
    this.splashContainer = splashContainer;
  }
}
