/*
 * Supplies the layout for the first tutorial page. Every other hook of its BaseLazyFragment base
 * is left empty, so this fragment adds no behaviour of its own.
 */
package com.telravio.privacy.ui.main.beginnertutorial

import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.telravio.expert.R
import com.telravio.privacy.databinding.FragmentStepOneBinding

class StepOneFragment : BaseLazyFragment<BaseViewModel<*>, FragmentStepOneBinding>() {
    override fun initView() {
    }

    override fun lazyLoadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_step_one
    }

    override fun initDataObserver() {
    }

}
