/*
 * Shows swipeable full-screen previews of backed-up photos, opened on the photo passed in its
 * intent. initView reads that photo, wires the unlock, delete and rename buttons, and asks the
 * view model to reload. The photoList observer filters the entries of type 1 into a list, builds a
 * pager adapter over it and moves to the matching page. The page callback and removeItem keep
 * photoBean pointing at the photo on screen, which every button acts on.
 */
package com.telravio.privacy.ui.phonebackup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityPreviewImageBinding
import com.telravio.privacy.repository.bean.PhotoBean
import com.telravio.privacy.ui.phonebackup.viewmodel.PhotoBackupActivityViewModel
import com.telravio.privacy.ui.vip.VipActivity
import unnamed.DialogFactory
import com.telravio.privacy.ui.home.models.SceneType
import unnamed.PermissionUtil
import unnamed.UserSession

class PreviewImageActivity : AdBaseActivity<PhotoBackupActivityViewModel, ActivityPreviewImageBinding>() {
    //当前图片
    private var photoBean: PhotoBean? = null

    private var adapter: ViewPager2Adapter? = null
    private var currentPosition: Int = 0

    //弹窗
    private var dialog: Dialog? = null

    //第一次加载数据
    private var firstLoad = true

    override fun initDataObserver() {
        mViewModel.photoList().observe(this) {
            val list: MutableList<PhotoBean> = ArrayList<PhotoBean>()
            it.forEachIndexed { _, photoItem ->
                if (photoItem.itemType == 1) {
                    list.add(photoItem.item as PhotoBean)
                }
            }

            // The last index whose id equals the opened photo's wins; if none matches, position
            // stays 0 and the pager opens on the first photo.
            var position = 0
            list.forEachIndexed { i, photoBean ->
                if (this.photoBean?.id == photoBean.id) {
                    position = i
                }
            }

            adapter = ViewPager2Adapter(list)
            // Keeps up to 10 pages on each side of the current one created, so nearby images are
            // already loaded when swiped to.
            mDataBinding.viewPager.offscreenPageLimit = 10
            mDataBinding.viewPager.adapter = adapter
            mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // getOrNull yields null for an index past the list end, which turns the
                    // buttons' let blocks into no-ops.
                    photoBean = list.getOrNull(position)
                    currentPosition = position
                }
            })

            if (isFirstLoad()) {
                mDataBinding.viewPager.currentItem = position
            }
        }

    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = ""
        mDataBinding.toolbar.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The intent must carry a PhotoBean under this key, as the companion startActivity puts
        // it; a missing extra makes this cast throw.
        photoBean = intent.getSerializableExtra("photoBean") as PhotoBean

        // Runs after photoBean is set, because the observer matches against it to pick the
        // starting page.
        mViewModel.reloadAll(this)

        mDataBinding.btnUnlock.setOnClickListener {
            // Members with ad-free status copy the photo straight away without the unlock dialog.
            if (ProjectConfig.getConfig().isMemberADFree){
                photoBean?.let { bean -> mViewModel.copySingleVideoToCache(this, bean, true) }
            }else{
                // Dialog callbacks in order: watch a rewarded ad, open the VIP screen, or unlock
                // directly; the ad and direct paths both count one photo use before copying.
                dialog = DialogFactory.createSceneUnlockDialog(
                    requireActivity(),
                    SceneType.PHOTO,
                    {
                        // 观看广告解锁
                        startRewardVideoAD(
                            onShow = {
                                dialog?.dismiss()
                            },
                            onReward = {
                                // 增加解锁次数
                                UserSession.incrementDailyCount(SceneType.PHOTO)
                                photoBean?.let { bean -> mViewModel.copySingleVideoToCache(this, bean, true) }
                            })
                    },
                    {
                        // 成为VIP
                        startActivity(Intent(this, VipActivity::class.java))
                    },
                    {
                        UserSession.incrementDailyCount(SceneType.PHOTO)
                        photoBean?.let { bean -> mViewModel.copySingleVideoToCache(this, bean, true) }
                    }
                )
            }
        }

        // With storage permission, deletes the current photo through the view model and drops its
        // page; without it, only the permission request runs and the user must tap again.
        mDataBinding.btnSave.setOnClickListener {
            if (PermissionUtil.hasStoragePermission()) {
                photoBean?.let {
                    mViewModel.deleteImgSingle(this@PreviewImageActivity, it)
                    adapter?.removeItem(currentPosition)
                }
            } else {
                PermissionUtil.requestStoragePermission(this@PreviewImageActivity)
            }
        }


        mDataBinding.btnRename.setOnClickListener {
            photoBean?.let { photoBean ->
                DialogFactory.createUpdatePhotoNameDialog(this) { name ->
                    mViewModel.renamePhoto(this, name, photoBean)
                }
            }
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview_image
    }

    /**
     * photos is the same list object the observer's page callback reads, so removals here are also
     * seen by onPageSelected.
     */
    inner class ViewPager2Adapter(list: MutableList<PhotoBean>) : FragmentStateAdapter(this@PreviewImageActivity) {
        private val photos: MutableList<PhotoBean> = list

        /**
         * For example, removing index 2 of three photos leaves two and selects index 1; removing
         * the only photo leaves photoBean null.
         */
        fun removeItem(position: Int) {
            photos.removeAt(position)
            notifyDataSetChanged()
            // The page now shown at this index (or the new last one) becomes the current photo.
            photoBean = photos.getOrNull(minOf(position, photos.size - 1))
        }

        // Pages are keyed by photo, so a removed photo's page is dropped rather than reused.
        override fun getItemId(position: Int): Long = photos[position].id.hashCode().toLong()

        /**
         * Must agree with getItemId so the adapter can tell which saved fragments still belong to
         * a listed photo.
         */
        override fun containsItem(itemId: Long): Boolean = photos.any { it.id.hashCode().toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            return PreviewImageFragment.newInstance(photos[position])
        }

        override fun getItemCount(): Int {
            return photos.size
        }
    }

    companion object {
        fun startActivity(context: Context, photoBean: PhotoBean) {
            val intent = Intent(context, PreviewImageActivity::class.java)
            intent.putExtra("photoBean", photoBean)
            context.startActivity(intent)
        }

    }
}
