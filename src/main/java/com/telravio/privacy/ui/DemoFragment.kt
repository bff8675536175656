/*
 * Provides a fragment with a layout and empty view, data-loading and observer hooks, so it adds no
 * behaviour beyond its base class.
 */
package com.telravio.privacy.ui

import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.telravio.expert.R
import com.telravio.privacy.databinding.FragmentDemoBinding

class DemoFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentDemoBinding>() {
    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_demo

    override fun initView() {
    }

    override fun lazyLoadData() {

    }

    override fun initDataObserver() {
    }


}
