/*
 * Holds the photo vault's views as final fields, so screen code reaches each one directly.
 * ActivityPhoneBackupBindingImpl maps the layout into 15 slots and hands them to the constructor,
 * which only stores them. The title bar comes as a nested binding, and the subclass forwards
 * invalidation and binding passes to it from this one.
 */
package com.telravio.privacy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the photo vault: the title bar, the storage figures, the grid, the permission prompt,
 * the edit and import controls and the import progress. All of them are fixed at construction.
 */
public abstract class ActivityPhoneBackupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEditBar;

  @NonNull
  public final ProgressBar pbImport;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * This is a binding, not a view; the subclass keeps it in step by calling setContainedBinding on
   * it and forwarding setLifecycleOwner.
   */
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAlbumHeader;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvMemorySize;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRequestPermission;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectPhoto;

  @NonNull
  public final TextView tvStorageInfo;

  /**
   * toolbar is the fourth view argument but sits in slot 1, while llEditBar, pbImport and rvPhoto
   * come first from slots 2 to 4. The order of this signature and the subclass's casts must change
   * together.
   */
  protected ActivityPhoneBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEditBar, ProgressBar pbImport, RecyclerView rvPhoto,
      IncludeTitleBarBinding toolbar, TextView tvAlbumHeader, TextView tvDelete, TextView tvImport,
      TextView tvMemorySize, TextView tvPhotoCount, TextView tvProgress,
      TextView tvRequestPermission, TextView tvSelect, TextView tvSelectPhoto,
      TextView tvStorageInfo) {
    // The subclass passes 1 here: the one observed field, which its onFieldChange handles as
    // localFieldId 0 for the title bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEditBar = llEditBar;
    this.pbImport = pbImport;
    this.rvPhoto = rvPhoto;
    this.toolbar = toolbar;
    this.tvAlbumHeader = tvAlbumHeader;
    this.tvDelete = tvDelete;
    this.tvImport = tvImport;
    this.tvMemorySize = tvMemorySize;
    this.tvPhotoCount = tvPhotoCount;
    this.tvProgress = tvProgress;
    this.tvRequestPermission = tvRequestPermission;
    this.tvSelect = tvSelect;
    this.tvSelectPhoto = tvSelectPhoto;
    this.tvStorageInfo = tvStorageInfo;
  }
}
