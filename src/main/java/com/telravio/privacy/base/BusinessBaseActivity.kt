package com.telravio.privacy.base

import androidx.databinding.ViewDataBinding
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel

/**
 * The app's own base screen over AdBaseActivity, which already inflates the binding, creates the
 * view model, registers EventBus, styles the status bar and runs the ad calls (splash, feed,
 * interstitial, reward video) the screens use.
 */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseActivity<VM, DB>()
