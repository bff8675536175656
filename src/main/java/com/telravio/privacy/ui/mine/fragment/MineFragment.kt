/*
 * Shows the user's profile page and a feed ad slot. On each resume it asks MineFragmentViewModel
 * to refresh the user and VIP data, then fills in the nickname and avatar from UserSession. The ad
 * in flAd is first loaded lazily through the host activity. After that, EventBus events hide or
 * reload it, and each event also sets the global ProjectConfig.removeAdFeed flag. The settings
 * text opens SetActivity.
 */
package com.telravio.privacy.ui.mine.fragment

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allen.library.shape.ShapeTextView
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.databinding.FragmentMineBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.mine.activity.SetActivity
import com.telravio.privacy.ui.mine.viewmodel.MineFragmentViewModel
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import unnamed.UserSession
import unnamed.VisibilityUtils

class MineFragment : BaseLazyFragment<MineFragmentViewModel, FragmentMineBinding>() {

    companion object

    private val fragments = mutableListOf<Fragment>()
    private val tabViews = mutableListOf<ShapeTextView>()

    override fun getLayoutId(): Int = R.layout.fragment_mine

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
    }

    override fun initView() {
        // The status bar is made transparent with dark icons, and vStatusBar is used as the
        // title-bar spacer so the content stays below it.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.vStatusBar)
            .init()
        mDataBinding.tvSettings.setOnClickListener {
            startActivity(Intent(requireContext(), SetActivity::class.java))
        }
    }

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The global flag is set before the slot is hidden, so other code that reads
        // ProjectConfig.removeAdFeed sees the removal.
        ProjectConfig.removeAdFeed = true
        VisibilityUtils.hide(
            mDataBinding.flAd
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // The flag is cleared and the slot shown before the ad is loaded into it again.
        ProjectConfig.removeAdFeed = false
        VisibilityUtils.show(
            mDataBinding.flAd
        )
        adStartFeed(mDataBinding.flAd)
    }

    /**
     * Requires the host context to be an AdBaseActivity; any other host makes this cast throw a
     * ClassCastException.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        mViewModel.getInfo()
        mViewModel.getVipInfo()
        mDataBinding.apply {
            // UserSession is read right away, so these values may come before the two requests
            // above have returned.
            tvNickname.text = UserSession.getDisplayName()
            if (UserSession.isVip()) {
                tvNickname.text = UserSession.getDisplayName()
            }else{
                tvNickname.text = UserSession.getDisplayName()
            }
            val avatarUrl = UserSession.getHeadImgUrl()
            // If the URL fails to load, the app logo is shown, and it also serves as the
            // placeholder while loading.
            Glide.with(ivAvatar)
                .load(avatarUrl)
                .centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(ivAvatar)
        }
    }


    /**
     * Positions index straight into fragments, and getItemCount is the list size, so every
     * requested position is a valid index.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@MineFragment) {

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
