// Stand-in for the base library's AdBaseLazyFragment (com.cssq.base, not served): a BaseLazyFragment
// for screens with ads; the ad calls it inherits hand on to the ad SDK stand-in.
package com.cssq.base.base

import androidx.databinding.ViewDataBinding

abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()
