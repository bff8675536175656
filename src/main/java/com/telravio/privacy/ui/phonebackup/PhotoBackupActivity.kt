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
import unnamed.MediaType
import unnamed.MultiItemBean
import unnamed.OnItemClickListener
import unnamed.PermissionUtil
import unnamed.UserSession
import unnamed.VisibilityUtils

/**
 * 相册备份页面：展示相册列表，选择照片后进行备份。
 */
class PhotoBackupActivity : AdBaseActivity<PhotoBackupActivityViewModel, ActivityPhoneBackupBinding>() {
    private var dialog: Dialog? = null
    private var adapter: PhoneBackupAdapter? = null
    /**
     * initView already loads photos when permission is granted, so the first onResume skips
     * loading to avoid a second load; later resumes reload to pick up changes made while away.
     */
    private var firstResume = true

    override fun initView() {
        mDataBinding.f.g.setText("相册备份")
        mDataBinding.f.b.setOnClickListener { onBackPressed() }

        val rv = mDataBinding.e
        val layoutManager = GridLayoutManager(requireContext(), 3)
        rv.layoutManager = layoutManager
        // Type 3 items take all 3 columns and every other item takes one cell. The adapter is read
        // at call time, so before one is attached every position gets a span of 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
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
                val item = adapter.getItem(position) as MultiItemBean
                if (item.itemType == 1) {
                    // The lambda parameter shadows the field, so the activity's adapter is named
                    // explicitly. Only type 1 items react to clicks; in edit mode a click toggles
                    // selection, otherwise it opens the preview.
                    if (this@PhotoBackupActivity.adapter!!.editMode) {
                        mViewModel.toggleSelect(item.item as PhotoBean)
                    } else {
                        PreviewImageActivity.launcher.startActivity(this@PhotoBackupActivity, item.item as PhotoBean)
                    }
                }
            }
        })
        mDataBinding.p.setOnClickListener {
            PermissionUtil.requestPermission(this) { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    val backupAdapter = adapter
                    if (backupAdapter != null) {
                        backupAdapter.toggleEditMode()
                        if (backupAdapter.editMode) {
                            val q = mDataBinding.q
                            VisibilityUtils.hide(q)
                            val c = mDataBinding.c
                            VisibilityUtils.show(c)
                            mViewModel.checkSelection {
                                val f = mDataBinding.f.f
                                VisibilityUtils.show(f)
                                // A selection count of 0 offers select-all; any other count offers
                                // to clear.
                                if (it == 0) {
                                    mDataBinding.f.f.text = "全选"
                                } else {
                                    mDataBinding.f.f.text = "取消选择"
                                }
                            }
                        } else {
                            val q = mDataBinding.q
                            VisibilityUtils.show(q)
                            val c = mDataBinding.c
                            VisibilityUtils.hide(c)
                            val f = mDataBinding.f.f
                            VisibilityUtils.hide(f)
                        }
                    }
                }
            }
        }
        mDataBinding.f.f.setOnClickListener {
            // The button's own label is the select-all state, so the text must match the literal
            // "全选" set at every other place that writes it.
            if (mDataBinding.f.f.text == "全选") {
                mViewModel.selectAll()
                mDataBinding.f.f.text = "取消选择"
            } else {
                mViewModel.deselectAll()
                mDataBinding.f.f.text = "全选"
            }
        }

        mDataBinding.i.setOnClickListener { mViewModel.checkSelection {
            if (it > 0) {
                DialogFactory.createDeletePhoneDialog(this) {
                    if (PermissionUtil.hasFullStorageAccess()) {
                        mViewModel.getVideoAndImage(this)
                    } else {
                        PermissionUtil.requestFullStorageAccess(this)
                    }
                }
            } else {
                ToastUtil.showShort("请选择照片或视频")
            }
        } }
        mDataBinding.j.setOnClickListener {
            mViewModel.checkSelection {
                if (it > 0) {
                    DialogFactory.createImportPhotoDialog(this, "有${it}个文件将导入当前文件夹，是否删除手机系统内存源文件？", {
                        // Backing up without deleting needs full storage access first. Without it,
                        // only the access request is made and the backup does not start, so the
                        // user must tap again.
                        if (PermissionUtil.hasFullStorageAccess()) {
                            startBackupFlow(false)
                        } else {
                            PermissionUtil.requestFullStorageAccess(this)
                        }
                    }, {
                        startBackupFlow(true)
                    })
                } else {
                    ToastUtil.showShort("请选择照片或视频")
                }
            }
        }
        // This tap is routed through p so both controls share the same permission check and
        // edit-mode toggle.
        mDataBinding.q.setOnClickListener { mDataBinding.p.performClick() }
        mDataBinding.n.setOnClickListener {
            PermissionUtil.requestPermission(this) { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    mViewModel.loadPhotos(this)
                }
            }
        }
        if (PermissionUtil.isGranted()) {
            mViewModel.loadPhotos(this)
            val n = mDataBinding.n
            VisibilityUtils.hide(n)
        } else {
            val n = mDataBinding.n
            VisibilityUtils.show(n)
        }
    }

    private fun startBackupFlow(deleteAfterBackup: Boolean) {
        // Ad-free members skip the unlock dialog and back up at once.
        if (ProjectConfig.config.isMemberADFree) {
            mViewModel.startBackup(this, deleteAfterBackup)
        } else {
            dialog = DialogFactory.createSceneUnlockDialog(requireContext(), MediaType.PHOTO, {
                startRewardVideoAD(successCallback = {
                    dialog?.dismiss()
                }, failedCallback = {
                    mViewModel.startBackup(this, deleteAfterBackup)
                })
            }, {
                startActivity(Intent(this, VipActivity::class.java))
            },
                {
                    // This choice uses up one of the day's PHOTO uses before backing up.
                    dialog?.dismiss()
                    UserSession.incrementDailyCount(MediaType.PHOTO)
                    mViewModel.startBackup(this, deleteAfterBackup)
                }
            )
        }
    }

    override fun initDataObserver() {
        mViewModel.items().observe(this) { items ->
            adapter?.setList(items)
        }

        mViewModel.header().observe(this) { header ->
            mDataBinding.h.text = header
        }

        mViewModel.footer().observe(this) { footer ->
            mDataBinding.r.text = footer
        }

        mViewModel.count().observe(this) { count ->
            mDataBinding.l.text = count
        }

        mViewModel.size().observe(this) { size ->
            mDataBinding.k.text = size
        }
        mViewModel.progress().observe(this) {
            mDataBinding.d.progress = it
            mDataBinding.m.text = "$it%"
        }
        // Only a false value resets the label to select-all; true leaves it unchanged.
        mViewModel.selectAllState().observe(this) {
            if (!it) {
                val f = mDataBinding.f.f
                VisibilityUtils.show(f)
                mDataBinding.f.f.text = "全选"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission can change in system settings while the page is hidden, so the prompt's
        // visibility is checked again on every resume.
        if (PermissionUtil.isGranted()) {
            val n = mDataBinding.n
            VisibilityUtils.hide(n)
        } else {
            val n = mDataBinding.n
            VisibilityUtils.show(n)
        }
        mViewModel.refresh(this)
        if (PermissionUtil.isGranted()) {
            if (!firstResume) {
                mViewModel.loadPhotos(this)
            }
        }
        // This is cleared after the check so that only the very first resume skips the load.
        firstResume = false
    }

    override fun statusBarView(): View = mDataBinding.f.h

    override fun getLayoutId(): Int = R.layout.activity_phone_backup
}
