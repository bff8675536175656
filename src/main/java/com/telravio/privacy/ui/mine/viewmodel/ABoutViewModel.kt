package com.telravio.privacy.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.MineRepository

/**
 * Holds no state; it only binds the screen to MineRepository through BaseViewModel.
 */
class ABoutViewModel : BaseViewModel<MineRepository>() {

}
