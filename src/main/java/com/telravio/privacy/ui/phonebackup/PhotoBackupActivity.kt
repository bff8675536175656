/*
 * Shows the device's photos in a three-column grid and lets the user select some to delete or back
 * up. Taps reach the view model, which does the loading, selecting, deleting and copying, and its
 * LiveData values flow back into the adapter and the header, storage and progress views. The
 * adapter's edit mode decides whether an item tap selects or previews a photo. When the member
 * ad-free flag is off, a backup first passes through an unlock dialog. Media permission gates
 * loading, and deletion or source-deleting backup also needs full storage access.
 */
package com.telravio.privacy.ui.phonebackup

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityPhoneBackupBinding
import com.telravio.privacy.repository.bean.PhotoBean
import com.telravio.privacy.ui.phonebackup.adapter.PhoneBackupAdapter
import com.telravio.privacy.ui.phonebackup.viewmodel.PhotoBackupActivityViewModel
import com.telravio.privacy.ui.vip.VipActivity
import unnamed.DialogFactory
import com.telravio.privacy.ui.home.models.SceneType
import unnamed.MultiItemBean
import unnamed.OnItemClickListener
import unnamed.PermissionUtil
import unnamed.UserSession
import unnamed.VisibilityUtils

/**
 * 相册备份页面：展示相册列表，选择照片后进行备份。
 */
class PhotoBackupActivity : AdBaseActivity<PhotoBackupActivityViewModel, ActivityPhoneBackupBinding>() {
    /**
     * Holds the unlock dialog so its callbacks can dismiss it; the lambdas read this field when
     * they run, not when the dialog is created.
     */
    var dialog: Dialog? = null
        private set
    private var adapter: PhoneBackupAdapter? = null
    /**
     * initView already reloads when permission is granted, so the first resume skips its reload to
     * avoid loading twice; later resumes reload.
     */
    private var firstResume = true

    override fun initView() {
        mDataBinding.toolbar.tvTitle.setText("相册备份")
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }

        val rv = mDataBinding.rvPhoto
        // The column count of 3 must equal the span returned for full-row items below, or those
        // rows will not fill the width.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        rv.layoutManager = layoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is read when each span is measured, so a null adapter gives every
                // position a span of 1.
                val adapter = rv.adapter
                // 类型 3 的条目占满整行
                return if (adapter != null && adapter.getItemViewType(position) == 3) {
                    3
                } else {
                    1
                }
            }
        }

        adapter = PhoneBackupAdapter()
        rv.adapter = adapter

        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only type 1 items react to taps; taps on any other type are ignored.
                val item = adapter.getItem(position) as MultiItemBean
                if (item.itemType == 1) {
                    // The qualified name is needed because the callback's adapter parameter hides
                    // the activity's field.
                    if (this@PhotoBackupActivity.adapter!!.editMode) {
                        mViewModel.toggleSelect(item.item as PhotoBean)
                    } else {
                        PreviewImageActivity.startActivity(this@PhotoBackupActivity, item.item as PhotoBean)
                    }
                }
            }
        })
        mDataBinding.tvSelect.setOnClickListener {
            // When any permission is denied, nothing happens and edit mode stays unchanged.
            PermissionUtil.requestPermission(this) { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    val backupAdapter = adapter
                    if (backupAdapter != null) {
                        backupAdapter.toggleEditMode()
                        if (backupAdapter.editMode) {
                            VisibilityUtils.hide(mDataBinding.tvSelectPhoto)
                            VisibilityUtils.show(mDataBinding.llEditBar)
                            // The count sets the right toolbar label, for example 0 selected shows
                            // select-all and 5 shows cancel-selection.
                            mViewModel.countSelected {
                                VisibilityUtils.show(mDataBinding.toolbar.tvRight)
                                if (it == 0) {
                                    mDataBinding.toolbar.tvRight.text = "全选"
                                } else {
                                    mDataBinding.toolbar.tvRight.text = "取消选择"
                                }
                            }
                        } else {
                            VisibilityUtils.show(mDataBinding.tvSelectPhoto)
                            VisibilityUtils.hide(mDataBinding.llEditBar)
                            VisibilityUtils.hide(mDataBinding.toolbar.tvRight)
                        }
                    }
                }
            }
        }
        mDataBinding.toolbar.tvRight.setOnClickListener {
            // The label text itself is the select-all state, so the strings here must match those
            // set elsewhere in this class.
            if (mDataBinding.toolbar.tvRight.text == "全选") {
                mViewModel.selectAll()
                mDataBinding.toolbar.tvRight.text = "取消选择"
            } else {
                mViewModel.cancelSelectAll()
                mDataBinding.toolbar.tvRight.text = "全选"
            }
        }

        // Deletion needs at least one selected item and a confirmation. Without full storage
        // access, it only requests that access and deletes nothing.
        mDataBinding.tvDelete.setOnClickListener { mViewModel.countSelected {
            if (it > 0) {
                DialogFactory.createDeletePhoneDialog(this) {
                    if (PermissionUtil.hasFullStorageAccess()) {
                        mViewModel.deleteImg(this)
                    } else {
                        PermissionUtil.requestFullStorageAccess(this)
                    }
                }
            } else {
                ToastUtil.showShort("请选择照片或视频")
            }
        } }
        mDataBinding.tvImport.setOnClickListener {
            mViewModel.countSelected {
                if (it > 0) {
                    DialogFactory.createImportPhotoDialog(this, "有${it}个文件将导入当前文件夹，是否删除手机系统内存源文件？", {
                        // Backing up and deleting the sources needs full storage access first.
                        // Without it, only the access request is made and the backup does not
                        // start, so the user must tap again.
                        if (PermissionUtil.hasFullStorageAccess()) {
                            startBackupFlow(false)
                        } else {
                            PermissionUtil.requestFullStorageAccess(this)
                        }
                    }, {
                        // Keeping the source files skips the full storage access check and starts
                        // the backup directly.
                        startBackupFlow(true)
                    })
                } else {
                    ToastUtil.showShort("请选择照片或视频")
                }
            }
        }
        // This tap is routed through tvSelect so both controls share the same permission check and
        // edit-mode toggle.
        mDataBinding.tvSelectPhoto.setOnClickListener { mDataBinding.tvSelect.performClick() }
        mDataBinding.tvRequestPermission.setOnClickListener {
            PermissionUtil.requestPermission(this) { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    mViewModel.reloadAll(this)
                }
            }
        }
        // Without permission, nothing loads and the request button stays visible; its tap reloads
        // once everything is granted.
        if (PermissionUtil.isGranted()) {
            mViewModel.reloadAll(this)
            VisibilityUtils.hide(mDataBinding.tvRequestPermission)
        } else {
            VisibilityUtils.show(mDataBinding.tvRequestPermission)
        }
    }

    private fun startBackupFlow(keepSource: Boolean) {
        // Members with the ad-free flag copy immediately. Everyone else must pick one of the
        // unlock dialog's three paths.
        if (ProjectConfig.config.isMemberADFree) {
            mViewModel.copyVideoToCache(this, keepSource)
        } else {
            dialog = DialogFactory.createSceneUnlockDialog(requireActivity(), SceneType.PHOTO, {
                // The dialog closes when the ad shows, but the copy runs only in the reward
                // callback.
                startRewardVideoAD(onShow = {
                    dialog?.dismiss()
                }, onReward = {
                    mViewModel.copyVideoToCache(this, keepSource)
                })
            }, {
                // This path only opens the membership screen; no backup starts from here.
                startActivity(Intent(this, VipActivity::class.java))
            },
                {
                    dialog?.dismiss()
                    // The daily count for the photo scene is incremented before the copy on this
                    // path.
                    UserSession.incrementDailyCount(SceneType.PHOTO)
                    mViewModel.copyVideoToCache(this, keepSource)
                }
            )
        }
    }

    override fun initDataObserver() {
        mViewModel.itemsLiveData.observe(this) { items ->
            adapter?.setList(items)
        }

        mViewModel.imageCount().observe(this) { header ->
            mDataBinding.tvAlbumHeader.text = header
        }

        mViewModel.memoryText().observe(this) { footer ->
            mDataBinding.tvStorageInfo.text = footer
        }

        mViewModel.videoCount().observe(this) { count ->
            mDataBinding.tvPhotoCount.text = count
        }

        mViewModel.usedMemory().observe(this) { size ->
            mDataBinding.tvMemorySize.text = size
        }
        mViewModel.memoryPercent().observe(this) {
            // An int of 42 fills the bar to 42 and shows "42%".
            mDataBinding.pbImport.progress = it
            mDataBinding.tvProgress.text = "$it%"
        }
        mViewModel.isAllSelectedLiveData.observe(this) {
            // Only false is handled here; when everything is selected, the label was already set
            // by the toolbar tap handler.
            if (!it) {
                VisibilityUtils.show(mDataBinding.toolbar.tvRight)
                mDataBinding.toolbar.tvRight.text = "全选"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility is re-checked on every resume because permission can change while the page is
        // in the background.
        if (PermissionUtil.isGranted()) {
            VisibilityUtils.hide(mDataBinding.tvRequestPermission)
        } else {
            VisibilityUtils.show(mDataBinding.tvRequestPermission)
        }
        // Memory figures refresh on every resume, with or without permission.
        mViewModel.getMemory(this)
        if (PermissionUtil.isGranted()) {
            if (!firstResume) {
                mViewModel.reloadAll(this)
            }
        }
        firstResume = false
    }

    /**
     * This gives the base class the view to use for status bar spacing.
     */
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_phone_backup
}
