/*
 * Runs a four-digit PIN screen driven by a three-column keypad grid: each key tap updates
 * inputCount and fills or clears one of four digit boxes through onTextInputChanged. The mode
 * buttons record a mode and call onSubmit, which rebuilds the PIN from the boxes. With no stored
 * calculator password the screen opens in set mode. Otherwise the old password must be entered
 * first; after that, remove clears it and change resets the boxes and switches the UI to set mode.
 * inputCount, the four boxes and mode are shared state that must stay in step, and initView must
 * run before any input because it creates the adapter and binds the listeners.
 */
package com.telravio.privacy.ui.settingspwd

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.databinding.ActivitySettingsPasswordBinding
import com.telravio.privacy.decoration.GridDividerItemDecoration
import com.telravio.privacy.ui.mine.viewmodel.SetPasswordViewModel
import com.telravio.privacy.ui.settingspwd.adapter.SettingsPwdAdapter
import com.luck.picture.lib.utils.ToastUtils

import com.telravio.privacy.util.DensityUtils
import unnamed.DialogFactory
import unnamed.TextInputListener
import unnamed.UserSession
import unnamed.gone
import unnamed.show

class SettingsPwdActivity: AdBaseActivity<SetPasswordViewModel, ActivitySettingsPasswordBinding>(), TextInputListener {
    /**
     * Number of digits entered, kept within 0..4. It is the 1-based index of the last filled box,
     * and onSubmit accepts the entry only when it is 4.
     */
    private  var inputCount = 0
    /**
     * Action chosen by the last button pressed: 1 sets a new password, 2 removes it, 3 changes it.
     * Only onSubmit reads it.
     */
    private  var mode = 0
    /**
     * Starts false and no code in this class changes it, so the old-password comparison in
     * onSubmit always applies.
     */
    private  var skipOldPwdCheck = false
    private var pwdAdapter: SettingsPwdAdapter? = null
    /**
     * Twelve keys laid out row by row in the three-column grid: digits 1-9, an inert "null" slot,
     * 0, and the "取消" key, which acts as backspace.
     */
    private val keypadLabels = listOf("1","2","3","4","5","6","7","8","9","null","0","取消")
    override fun getLayoutId(): Int = R.layout.activity_settings_password

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.topView)
            .init()

        // An empty stored password means none is set, so the screen starts ready to set one and
        // hides the remove/change row. Otherwise the old password has to be entered first.
        if (TextUtils.isEmpty(UserSession.getCalculatorPwd())){
            mDataBinding.titleBar.tvTitle.text = "设置密码"
            mDataBinding.savePwd.show()
            mDataBinding.llBottom.gone()
        }else{
            mDataBinding.titleBar.tvTitle.text = "旧密码输入"
            mDataBinding.desc.text = "请先输入您的4位旧密码\n如您需进行解除密码或者修改密码操作，请先输入您的旧密码进行解锁。\n设置密码可提升隐私空间的安全性，设置完成后只需您本人随意使用应用，确保不被其他人发现。"
            mDataBinding.savePwd.gone()
            mDataBinding.llBottom.show()
        }

        // Three columns with zero-width dividers turn the twelve labels into a 4x3 keypad.
        mDataBinding.recycleView.layoutManager = GridLayoutManager(requireContext(), 3)
        mDataBinding.recycleView.addItemDecoration(
            GridDividerItemDecoration(
                3,
                DensityUtils.dp2px(0),
                DensityUtils.dp2px(0)
            )
        )
        pwdAdapter = SettingsPwdAdapter()
        pwdAdapter!!.setList(keypadLabels)
        mDataBinding.recycleView.adapter = pwdAdapter

        bindListeners()
    }

    /**
     * Returns the PIN entry to empty. It zeroes the counter and clears the text and cover of all
     * four boxes, keeping them consistent with inputCount.
     */
    fun resetInputViews() {
        inputCount = 0
        mDataBinding.shapeText1.setText("")
        mDataBinding.shapeText2.setText("")
        mDataBinding.shapeText3.setText("")
        mDataBinding.shapeText4.setText("")
        mDataBinding.shapeText1Cover.gone()
        mDataBinding.shapeText2Cover.gone()
        mDataBinding.shapeText3Cover.gone()
        mDataBinding.shapeText4Cover.gone()
    }

    /**
     * Receives backspace events. bindListeners sets it to this activity, so it must run before the
     * first key tap, or the lateinit access throws.
     */
    private lateinit var mOnTextInputListener: TextInputListener

    fun bindListeners() {
        setTextInputListener(this)
        mDataBinding.titleBar.ivBack.setOnClickListener(View.OnClickListener(function = ::onCloseClick))
        mDataBinding.savePwd.setOnClickListener(View.OnClickListener(function = ::onSetModeClick))
        mDataBinding.rmPwd.setOnClickListener(View.OnClickListener(function = ::onRemoveModeClick))
        mDataBinding.updatePwd.setOnClickListener(View.OnClickListener(function = ::onChangeModeClick))
        pwdAdapter?.setOnItemClickListener(::onKeypadItemClick)
    }

    fun setTextInputListener(listener: TextInputListener) {
        this.mOnTextInputListener = listener
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onSetModeClick(view: View) {
        mode = 1
        onSubmit(null)
    }

    private fun onRemoveModeClick(view: View) {
        mode = 2
        onSubmit(null)
    }

    private fun onChangeModeClick(view: View) {
        mode = 3
        onSubmit(null)
    }

    /**
     * Turns a keypad tap into a box update, with inputCount choosing the box. Backspace passes the
     * count before decrementing it, so with 3 digits entered box 3 is cleared and the count drops
     * to 2; at 0 the tap is ignored. A digit raises the count up to 4 and then fills that box, so
     * a fifth digit sends 4 again and is dropped by the empty check in onTextInputChanged.
     */
    private fun onKeypadItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val label = adapter.getItem(position) as String
        // The blank grid slot does nothing.
        if (label == "null") return
        if (TextUtils.equals("取消",label)){
            if (inputCount >= 1) {
                mOnTextInputListener.onTextInputChanged(label,inputCount--)
            }
        }else{
            if (inputCount < 4) inputCount++
            onTextInputChanged(label,inputCount)
        }
    }

    override fun initDataObserver() {

    }

    /**
     * size names the 1-based box to change. Text containing "取消" clears that box and hides its
     * cover, and any other text is shown with the cover visible. Sizes outside 1..4 are ignored.
     */
    override fun onTextInputChanged(text: String, size: Int) {
        val isBackspace = text.contains("取消")
        when (size) {
            1 -> {
                if (isBackspace) {
                    mDataBinding.shapeText1.setText("")
                    mDataBinding.shapeText1Cover.gone()
                } else {
                    mDataBinding.shapeText1.setText(text)
                    mDataBinding.shapeText1Cover.show()
                }
            }

            2 -> {
                if (isBackspace) {
                    mDataBinding.shapeText2.setText("")
                    mDataBinding.shapeText2Cover.gone()
                } else {
                    mDataBinding.shapeText2.setText(text)
                    mDataBinding.shapeText2Cover.show()
                }
            }
            3 -> {
                if (isBackspace) {
                    mDataBinding.shapeText3.setText("")
                    mDataBinding.shapeText3Cover.gone()
                } else {
                    mDataBinding.shapeText3.setText(text)
                    mDataBinding.shapeText3Cover.show()
                }
            }
            4 -> {
                if (isBackspace) {
                    mDataBinding.shapeText4.setText("")
                    mDataBinding.shapeText4Cover.gone()
                } else {
                    // Keeps the first fourth digit when more digits arrive at the limit.
                    if (mDataBinding.shapeText4.text.isEmpty()) {
                        mDataBinding.shapeText4.setText(text)
                        mDataBinding.shapeText4Cover.show()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Acts on the current mode; message is unused. It needs exactly four digits and then joins the
     * boxes in order, so boxes holding 1, 2, 3, 4 give "1234".
     */
    override fun onSubmit(message: String?) {
        if (inputCount != 4) {
            ToastUtils.showToast(baseContext,"请输入完整密码")
            return
        }
        val currentpwd =
            "" + mDataBinding.shapeText1.text.toString() + mDataBinding.shapeText2.text.toString() + mDataBinding.shapeText3.text.toString() + mDataBinding.shapeText4.text.toString()
        when (mode) {
            1 ->{
                // Setting a new password skips the old-password check. The password is stored and
                // the screen closed only from the second callback; the first callback is empty.
                DialogFactory.createPasswordSetDialog(
                    requireActivity(),
                    currentpwd,
                    {
                    },
                    {
                        UserSession.saveCalculatorPwd(currentpwd)
                        finish()
                    }
                )
            }
            else ->{
                // Remove and change both require the entry to equal the stored password.
                if (!TextUtils.equals(UserSession.getCalculatorPwd(),currentpwd) && !skipOldPwdCheck){
                    ToastUtils.showToast(requireContext(),"旧密码输入错误请重新输入")
                    return
                }
                when (mode) {
                    2 ->{
                        DialogFactory.createRemovePasswordDialog(
                            requireActivity(),
                            currentpwd,
                            {
                                // Storing an empty string marks the password as unset, which
                                // matches the isEmpty checks in initView.
                                UserSession.saveCalculatorPwd("")
                                ToastUtils.showToast(requireContext(),"密码解除成功")
                                finish()
                            }
                        )
                    }
                    else ->{
                        // Change mode: once the old password matches, clear the boxes and show the
                        // set-password UI, so the next savePwd tap runs mode 1 with the new
                        // digits.
                        resetInputViews()
                        mDataBinding.titleBar.tvTitle.text = "设置密码"
                        mDataBinding.subTitle.text = "请输入四位数字新密码"
                        mDataBinding.desc.gone()
                        mDataBinding.savePwd.show()
                        mDataBinding.llBottom.gone()
                    }
                }
            }
        }
    }


}
