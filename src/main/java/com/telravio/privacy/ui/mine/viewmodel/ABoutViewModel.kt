package com.telravio.privacy.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.NetRepository

/**
 * Holds no state; it only binds the screen to NetRepository through BaseViewModel.
 */
class ABoutViewModel : BaseViewModel<NetRepository>() {

}
