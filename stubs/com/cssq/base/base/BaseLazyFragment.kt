// Stand-in for the base library's BaseLazyFragment (com.cssq.base, not served): a small working
// base fragment. It inflates the binding of getLayoutId() through DataBindingUtil, creates the view
// model named by the first type argument, registers with EventBus when regEvent() is true, calls
// initVar, initView and initDataObserver, and lazyLoadData on the first resume of each view. Its ad
// calls hand on to the ad SDK stand-in (SQAdManager), which shows no ad and lets the flow go on.
package com.cssq.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cssq.ad.SQAdManager
import com.cssq.base.util.Utils
import org.greenrobot.eventbus.EventBus

abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {

    lateinit var mDataBinding: DB
    lateinit var mViewModel: VM

    private var lazyLoaded = false

    abstract fun getLayoutId(): Int

    open fun initVar() {}

    open fun initView() {}

    open fun initDataObserver() {}

    /** Called on the first resume after the view is created. */
    open fun lazyLoadData() {}

    /** True registers this fragment with EventBus while its view exists. */
    open fun regEvent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Utils.init(requireActivity().application)
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        @Suppress("UNCHECKED_CAST")
        val vmClass = (findTypeArgument(javaClass, BaseViewModel::class.java)
            ?: BaseViewModel::class.java) as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        lazyLoaded = false
        initVar()
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /** A feed ad in container (stand-in: none is shown). */
    fun adStartFeed(container: ViewGroup) {
        SQAdManager.showFeed(requireActivity(), container)
    }

    /** A reward video (stand-in: no video; onShow, then onReward as the reward is earned). */
    fun startRewardVideoAD(onShow: () -> Unit = {}, onReward: () -> Unit = {}) {
        SQAdManager.showRewardVideo(requireActivity(), onShow, onReward)
    }
}
