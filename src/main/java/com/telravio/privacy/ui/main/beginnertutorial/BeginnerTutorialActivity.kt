/*
 * Hosts a three-page tutorial. initView sets the toolbar title and back action, fills the fragment
 * list with the three step fragments, then attaches a ViewPager2 adapter that reads its pages and
 * count from that list. The list must be filled before the adapter is set, because the adapter
 * takes its item count from it.
 */
package com.telravio.privacy.ui.main.beginnertutorial

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivityBeginnerTutorialBinding

class BeginnerTutorialActivity : AdBaseActivity<BaseViewModel<*>, ActivityBeginnerTutorialBinding>() {
    /**
     * Backing list for the pager. The adapter hands out these same instances rather than creating
     * new ones.
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var pagerAdapter: ViewPager2Adapter

    override fun getLayoutId(): Int = R.layout.activity_beginner_tutorial

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "新手教程"

        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        //初始化 ViewPager2
        fragments.add(StepOneFragment())
        fragments.add(StepTwoFragment())
        fragments.add(StepThreeFragment())
        pagerAdapter = ViewPager2Adapter()
        mDataBinding.viewPager.adapter = pagerAdapter

    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar;
    }

    override fun initDataObserver() {


    }

    //是否进入页面加载插屏广告
    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    fun getFragments(): List<Fragment> {
        return fragments
    }
    inner class ViewPager2Adapter : FragmentStateAdapter(this) {
        override fun createFragment(position: Int): Fragment {
            // Positions run from 0 to 2, matching the three fragments added in initView.
            return getFragments()[position]
        }

        override fun getItemCount(): Int {
            return getFragments().size
        }
    }
}
