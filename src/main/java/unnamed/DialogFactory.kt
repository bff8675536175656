/*
 * Builds, shows and returns the app's dialogs, one factory method per screen. Each method inflates
 * a layout or view binding, fills in text from its arguments, and wires the buttons to dismiss the
 * dialog and call the caller's lambdas. The object keeps no state between calls, and the returned
 * Dialog lets the caller close it later. The only chained flow is the bottom sheet: it closes
 * itself and opens the rename or remove dialog with tag 1 or 2, passing its own callback through.
 * The two agreement dialogs and the unlock dialog also start a feed ad inside a container in their
 * layout.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.cssq.ad.startover.AdInit
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telravio.expert.R
import com.telravio.privacy.databinding.DialogAgreementStrictModeBinding
import com.telravio.privacy.databinding.DialogChangeIconBinding
import com.telravio.privacy.databinding.DialogChangeIconSuccessBinding
import com.telravio.privacy.databinding.DialogDiscountExpiresBinding
import com.telravio.privacy.databinding.DialogHomeAddAppBinding
import com.telravio.privacy.databinding.DialogHomeBottomBinding
import com.telravio.privacy.databinding.DialogPermissionTipsBinding
import com.telravio.privacy.databinding.DialogRemoveAppBinding
import com.telravio.privacy.databinding.DialogToSetOpenBinding
import com.telravio.privacy.databinding.DialogUnlockBinding
import com.telravio.privacy.databinding.DialogUpdateAppNameBinding
import com.telravio.privacy.databinding.DialogYinsiNewBinding
import com.telravio.privacy.databinding.LayoutLoadingDialogBinding
import com.telravio.privacy.decoration.GridDividerItemDecoration
import com.telravio.privacy.ui.apptrlist.models.AppData
import com.telravio.privacy.ui.home.adapter.ChangeIconAdapter
import com.telravio.privacy.ui.home.models.AppItem
import com.telravio.privacy.ui.home.models.SceneType
import com.telravio.privacy.util.AppStateHelper
import com.telravio.privacy.util.DensityUtils
import com.telravio.privacy.util.HtmlUtils
import com.telravio.privacy.util.PermissionChecker
import com.telravio.privacy.util.PermissionType
import com.telravio.privacy.util.PopupDialog

/**
 * The lint suppression covers every method here, since many of them build TextView text from
 * string templates instead of resources.
 */
@SuppressLint("SetTextI18n")
object DialogFactory {

    /**
     * Shows the password as plain text inside the message. Both buttons dismiss before calling
     * their lambda. The dialog can't be cancelled, so the user must choose reset or sure to leave
     * it.
     */
    fun createPasswordSetDialog(
        activity: Activity,
        password: String,
        reset: () -> Unit,
        sure: () -> Unit
    ): Dialog {
        val dialog = PopupDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_password_set_success, null)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        // These ids are looked up through another module's R class. They must exist in the
        // inflated layout, or findViewById returns null and the first text or listener call on
        // them throws.
        val tvReset = view.findViewById<TextView>(com.cssq.ad.R.id.tv_reset)
        val tvContent = view.findViewById<TextView>(com.cssq.ad.R.id.tv_content)
        tvContent.text = "您的密码是：$password，请牢记您的密码。进入空间前需要密码验证"
        tvSure.setOnClickListener {
            dialog.dismiss()
            sure.invoke()
        }
        tvReset.setOnClickListener {
            dialog.dismiss()
            reset.invoke()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }


    /**
     * Only the sure button reports back. Cancel just dismisses, so the caller gets no signal when
     * the user backs out.
     */
    fun createRemovePasswordDialog(
        activity: Activity,
        password: String,
        sure: () -> Unit
    ): Dialog {
        val dialog = PopupDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_remove_password, null)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val tvCancel = view.findViewById<TextView>(com.cssq.ad.R.id.tv_cancel)
        val tvContent = view.findViewById<TextView>(com.cssq.ad.R.id.tv_content)
        // The old password is embedded verbatim in the warning text.
        tvContent.text = "解除密码后，隐藏空间的安全不能保证，进入空间前，不再需要密码验证，旧密码为：$password，请谨慎选择"
        tvSure.setOnClickListener {
            dialog.dismiss()
            sure.invoke()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Needs an AdBaseActivity because it calls adStartFeed on it. isFirstLaunch only changes the
     * exit button's label. onAllowClick runs from a delayed runnable, not directly from the click.
     */
    fun createPrivacyDialog(
        activity: AdBaseActivity<*, *>,
        isFirstLaunch: Boolean,
        onAllowClick: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val popupView = DialogYinsiNewBinding.inflate(activity.layoutInflater)
        // The title is replaced only when a business id is set; otherwise the layout's own title
        // stays. The body text below always includes the id.
        val businessId = AdInit.businessId
        if (businessId.isNotEmpty()) {
            popupView.titleText.text = "欢迎进入${activity.getString(com.qq.e.R.string.app_name)}! ($businessId)："
        }
        popupView.bodyText.text = "欢迎您使用“${activity.getString(com.qq.e.R.string.app_name)}”!（$businessId）\n" +
                "在您使用${activity.getString(com.qq.e.R.string.app_name)}提供的服务时，我们将在您阅读完毕并同意相关协议之后，" +
                "按照更新后隐私政策的规定收集、使用及共享您的个人信息。我们希望通过隐私政策向您介绍我们如何收集、处理、使用您的个人信息。"

        // The agreement text is a spannable built from AgreementSpanBuilder. LinkMovementMethod is
        // what lets taps reach its clickable spans, and the transparent highlight hides the tap
        // flash on them.
        popupView.linkText.text = HtmlUtils.buildSpannable(AgreementSpanBuilder(activity))
        popupView.linkText.movementMethod = LinkMovementMethod.getInstance()
        popupView.linkText.highlightColor = Color.TRANSPARENT

        popupView.allowButton.setOnClickListener {
            popupView.agreeCheckBox.setChecked(true, true)
            // The box is ticked first and the callback is delayed 700 ms, so the ticked state is
            // visible before the dialog closes. If the dialog is dismissed another way within that
            // window, onAllowClick still fires, because the posted runnable is never removed. The
            // listener is dropped first, so a second tap or a tick of the box posts nothing more.
            popupView.allowButton.setOnClickListener(null)
            popupView.agreeCheckBox.postDelayed(
                {
                    onAllowClick.invoke()
                    dialog.dismiss()
                },
                700
            )

        }

        // Tapping the checkbox is routed to the allow button, so ticking the box alone counts as
        // agreeing.
        popupView.agreeCheckBox.setOnClickListener {
            popupView.allowButton.performClick()
        }

        // Finishes every activity in ProjectConfig.activityList, casting each one. Every entry
        // must therefore be an AdBaseActivity, or the cast throws. The loop variable shadows the
        // activity parameter.
        popupView.exitButton.setOnClickListener {
            for ((_, activity) in ProjectConfig.activityList.withIndex()) {
                (activity as AdBaseActivity<*,*>).finish()
            }
            dialog.dismiss()
        }
        // On later launches the exit button reads "退出". On first launch it keeps the label from
        // the layout.
        if (!isFirstLaunch) {
            popupView.exitButton.setText("退出")
        }

        // The feed ad is only started when AdInit.isBlackAd is false.
        if (!AdInit.isBlackAd) {
            //广告开始
            activity.adStartFeed(popupView.adContainer)
        }


        // 关键：显式设置内容视图
        dialog.setContentView(popupView.root)

        // The window is stretched to full screen in both directions once the dialog is showing.
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }


        // Neither an outside touch nor the back key closes the dialog; only allow or exit do.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * A stricter variant of the privacy dialog. Allow does nothing but show a toast until the
     * checkbox is ticked. There is no automatic tick and no delay, and onAllowClick runs before
     * the dismiss.
     */
    fun createStrictModeDialog(
        activity: AdBaseActivity<*, *>,
        isFirstLaunch: Boolean,
        onAllowClick: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val popupView = DialogAgreementStrictModeBinding.inflate(activity.layoutInflater)
        val businessId = AdInit.businessId
        if (businessId.isNotEmpty()) {
            popupView.tvTitle.text = "欢迎进入${activity.getString(com.qq.e.R.string.app_name)}! ($businessId)："
        }
        popupView.tvAgreement1.text = "欢迎您使用“${activity.getString(com.qq.e.R.string.app_name)}”!（$businessId）\n" +
                "在您使用${activity.getString(com.qq.e.R.string.app_name)}提供的服务时，我们将在您阅读完毕并同意相关协议之后，" +
                "按照更新后隐私政策的规定收集、使用及共享您的个人信息。我们希望通过隐私政策向您介绍我们如何收集、处理、使用您的个人信息。"

        // Unlike the privacy dialog, the span builder here also receives the binding.
        popupView.tvAgreement.text = HtmlUtils.buildSpannable(StrictAgreementSpanBuilder(popupView, activity))
        popupView.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        popupView.tvAgreement.highlightColor = Color.TRANSPARENT

        popupView.tvAllow.setOnClickListener {
            if(popupView.checkBox.isChecked){
                onAllowClick.invoke()
                dialog.dismiss()
            }else{
                ToastUtil.showShort("请先阅读并同意协议")
            }
        }
        popupView.tvNotAllow.setOnClickListener {
            // When AppStateHelper.isSingleInstance is true, only the host activity finishes.
            // Otherwise every listed activity is finished, with the same cast rule as the privacy
            // dialog's exit.
            if (AppStateHelper.isSingleInstance) {
                activity.finish()
            } else {
                for ((_, activity) in ProjectConfig.activityList.withIndex()) {
                    (activity as AdBaseActivity<*, *>).finish()
                }
            }
            dialog.dismiss()
        }
        if (!isFirstLaunch) {
            popupView.tvNotAllow.setText("退出")
        }

        if (!AdInit.isBlackAd) {
            //广告开始
            activity.adStartFeed(popupView.adContent)
        }


        // 关键：显式设置内容视图
        dialog.setContentView(popupView.root)

        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Renames the given AppItem in place, so the caller's callback sees the new name on the same
     * object. The tag is handed back unchanged, which lets one shared callback tell a rename (tag
     * 1) from a removal (tag 2).
     */
    fun createUpdateAppNameDialog(
        activity: Activity,
        appData: AppItem,
        tag: Int,
        sure: (AppItem, Int) -> Unit
    ): Dialog {
        val dialog = PopupDialog(activity)
        val popupView = DialogUpdateAppNameBinding.inflate(activity.layoutInflater)

        popupView.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        popupView.confirmButton.setOnClickListener {
            val newName = popupView.nameEditText.text.toString()
            // Only an empty field is rejected. A name of "  " is not empty, so it is accepted and
            // stored as is.
            if (newName.isEmpty()) {
                ToastUtil.showShort("请输入名字")
                return@setOnClickListener
            }
            appData.name = popupView.nameEditText.text.toString()
            dialog.dismiss()
            sure.invoke(appData, tag)
        }

        dialog.setContentView(popupView.root)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }


    /**
     * Hands the typed name to the callback without touching any model; an empty field shows a
     * toast and keeps the dialog open.
     */
    fun createUpdatePhotoNameDialog(
        activity: Activity,
        sure: (newName: String) -> Unit,
    ): Dialog {
        val dialog = PopupDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_photo_name, null)

        val tvCancel = view.findViewById<TextView>(com.cssq.ad.R.id.tv_cancel)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val etName = view.findViewById<EditText>(R.id.et_name)

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvSure.setOnClickListener {
            if (etName.text.isEmpty()) {
                ToastUtil.showShort("请输入名字")
                return@setOnClickListener
            }
            dialog.dismiss()
            sure.invoke(etName.text.toString())
        }


        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Changes nothing itself. On confirm it forwards the same item and tag to sure, and the caller
     * performs the removal.
     */
    fun createRemoveAppDialog(
        activity: Activity,
        appData: AppItem,
        tag: Int,
        sure: (AppItem, Int) -> Unit
    ): Dialog {
        val dialog = PopupDialog(activity)
        val popupView = DialogRemoveAppBinding.inflate(activity.layoutInflater)
        popupView.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        popupView.confirmButton.setOnClickListener {
            dialog.dismiss()
            sure.invoke(appData, tag)
        }
        dialog.setContentView(popupView.root)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Action sheet for one app item. Each button closes the sheet and opens a follow-up dialog
     * that shares the same sure callback. So sure receives (item, 1) after a confirmed rename and
     * (item, 2) after a confirmed removal. Cancelling either follow-up calls nothing. Unlike most
     * dialogs here, the sheet itself can be cancelled.
     */
    fun createBottomSheetDialog(
        activity: FragmentActivity,
        appData: AppItem,
        sure: (AppItem, Int) -> Unit
    ): Dialog {
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogStyle)
        val bottomSheetView = DialogHomeBottomBinding.inflate(activity.layoutInflater)

        bottomSheetView.changeButton.setOnClickListener {
            dialog.dismiss()
            createUpdateAppNameDialog(
                activity = activity,
                appData = appData,
                tag = 1,
                sure = sure
            )
        }

        bottomSheetView.removeButton.setOnClickListener {
            dialog.dismiss()
            createRemoveAppDialog(
                activity = activity,
                appData = appData,
                tag = 2,
                sure = sure
            )
        }

        // 设置dialog內容
        dialog.setCancelable(true)
        dialog.setContentView(bottomSheetView.root)
        dialog.show()
        return dialog
    }

    /**
     * Icon picker: the eight drawables in a 4-column grid make two rows. Confirm requires a
     * selection, and the chosen drawable id is read from the adapter at confirm time, not from the
     * select callback.
     */
    fun createChangeIconDialog(
        activity: Activity,
        onCompleted: (icon: Int) -> Unit,
    ): Dialog {
        val dialog = PopupDialog(activity)
        val popupView = DialogChangeIconBinding.inflate(activity.layoutInflater)
        val iconAdapter = ChangeIconAdapter()
        popupView.rvIcons.apply {
            layoutManager = GridLayoutManager(activity, 4)
            // The grid decoration gets the same column count as the layout manager, plus spacings
            // of 9dp and 0dp converted to pixels.
            addItemDecoration(
                GridDividerItemDecoration(
                    4,
                    DensityUtils.dp2px(9),
                    DensityUtils.dp2px(0)
                )
            )
            adapter = iconAdapter
        }
        val icons = listOf(
            R.drawable.icon_change_app_icon_1,
            R.drawable.icon_change_app_icon_2,
            R.drawable.icon_change_app_icon_3,
            R.drawable.icon_change_app_icon_4,
            R.drawable.icon_change_app_icon_5,
            R.drawable.icon_change_app_icon_6,
            R.drawable.icon_change_app_icon_7,
            R.drawable.icon_change_app_icon_8

        )
        iconAdapter.setOnIconSelectListener(object : ChangeIconAdapter.OnIconSelectListener {
            override fun select(@DrawableRes icon: Int, position: Int) {
                // The listener only redraws the tapped item. The selection itself is read later
                // from iconAdapter.selectedIcon.
                iconAdapter.notifyItemChanged(position)
            }

        })
        // The list is set after the listener is attached, so the first selection already triggers
        // a redraw.
        iconAdapter.setList(icons)
        popupView.tvConfirm.setOnClickListener {
            // The null check makes the later !! hold, because both reads happen in the same click
            // handler on the main thread.
            if (iconAdapter.selectedIcon == null) {
                ToastUtil.showShort("请选择图标")
                return@setOnClickListener
            }
            dialog.dismiss()
            onCompleted.invoke(iconAdapter.selectedIcon!!)
        }
        // The icon view works as a close button: it dismisses without calling onCompleted.
        popupView.ivIcon.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(popupView.root)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Single-button notice. The callback runs only after the dialog is dismissed.
     */
    fun createChangeIconSuccessDialog(
        activity: Activity,
        sure: () -> Unit,
    ): Dialog {
        val dialog = PopupDialog(activity)
        val popupView = DialogChangeIconSuccessBinding.inflate(activity.layoutInflater)

        popupView.confirmButton.setOnClickListener {
            dialog.dismiss()
            sure.invoke()
        }
        dialog.setContentView(popupView.root)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * A null title keeps the layout's default title text. Only the sure button calls onCompleted.
     */
    fun createCommonConfirmDialog(
        activity: Activity,
        title: String?,
        onCompleted: () -> Unit
    ): Dialog {
        val dialog = PopupDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_confirm, null)

        val tvTitle = view.findViewById<TextView>(com.cssq.ad.R.id.tv_title)
        if(title != null){
            tvTitle.text = title
        }
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val tvCancel = view.findViewById<TextView>(com.cssq.ad.R.id.tv_cancel)
        tvSure.setOnClickListener {
            dialog.dismiss()
            onCompleted.invoke()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Requires the activity to be an AdBaseActivity, because it is cast for adStartFeed. The feed
     * ad starts here whatever the ad flag, unlike the agreement dialogs. The see-ad and VIP
     * buttons do not dismiss, so the dialog stays open until close, an outside tap, back, or the
     * caller dismisses the returned dialog.
     */
    fun createUnlockDialog(
        activity: FragmentActivity,
        seeAd: () -> Unit,
        openVip: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, com.cssq.base.R.style.NormalDialogStyle)
        val popupView = DialogUnlockBinding.inflate(activity.layoutInflater)
        // This reads ProjectConfig.config.isBlackAd, not AdInit.isBlackAd. When it is set, the
        // title asks for VIP and the see-ad row is hidden.
        if(ProjectConfig.config.isBlackAd){
            popupView.titleText.text = "开通VIP解锁功能"
            popupView.seeAdLayout.hide()
        }
        popupView.seeAdLayout.setOnClickListener {
            seeAd.invoke()
        }
        popupView.openVipButton.setOnClickListener {
            openVip.invoke()
        }

        //广告开始
        (activity as AdBaseActivity<*, *>).adStartFeed(popupView.adContainer)

        popupView.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        // 关键：显式设置内容视图
        dialog.setContentView(popupView.root)
        // 设置Dialog宽度铺满，高度自适应
        dialog.window?.apply {
            // Attributes are set before show(): full width, with the height following the content.
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        dialog.setOnDismissListener {
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * Delegates to createUnlockDialog with the same seeAd and openVip lambdas and returns that
     * dialog.
     */
    fun createSceneUnlockDialog(
        activity: FragmentActivity,
        sceneType: SceneType,
        seeAd: () -> Unit,
        openVip: () -> Unit,
        onReward: () -> Unit,
    ): Dialog {
        return createUnlockDialog(
            activity,
            seeAd = seeAd,
            openVip = openVip
        )
    }

    /**
     * Shows the given text and icon resource. Confirm calls sure before dismissing, so sure still
     * runs while the dialog is on screen. Outside touch and back also close it, without calling
     * sure.
     */
    fun createDiscountExpiresDialog(
        activity: FragmentActivity,
        content: String,
        iconId: Int,
        sure: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, com.cssq.base.R.style.NormalDialogStyle)
        val popupView = DialogDiscountExpiresBinding.inflate(activity.layoutInflater)
        popupView.contentText.text = content
        popupView.iconView.setImageResource(iconId)
        popupView.confirmButton.setOnClickListener {
            sure.invoke()
            dialog.dismiss()
        }

        // 关键：显式设置内容视图
        dialog.setContentView(popupView.root)
        // 设置Dialog宽度铺满，高度自适应
        dialog.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        dialog.setOnDismissListener {
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * A tap anywhere on the root view closes the dialog, since back is disabled. The button copies
     * the same literal that is shown in the text view. A clipboard exception is only printed, so
     * the dialog closes without the success toast.
     */
    fun createContactDialog(activity: Activity): Dialog {
        val dialog = PopupDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_service, null)
        val tvJoinQq = view.findViewById<View>(R.id.bt_commit)
        val tvQQ = view.findViewById<TextView>(R.id.tv_qq)
        tvQQ.text = "123456789"
        view.setOnClickListener {
            dialog.dismiss()
        }
        tvJoinQq.setOnClickListener {
            dialog.dismiss()
            try {
                ClipboardUtils.copyText("123456789")
                ToastUtil.showShort("复制成功")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Confirm dismisses and then calls sure; cancel only dismisses.
     */
    fun createDeletePhoneDialog(
        activity: Activity,
        sure: () -> Unit,
    ): Dialog {
        val dialog = PopupDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_phone, null)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val tvCancel = view.findViewById<TextView>(com.cssq.ad.R.id.tv_cancel)

        tvSure.setOnClickListener {
            dialog.dismiss()
            sure.invoke()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Fills the icon and name from AppData. On add, whatever text the name view holds is written
     * back to appData.appName before sure runs, so the callback gets the same, possibly renamed,
     * object.
     */
    fun createAddAppDialog(
        activity: FragmentActivity,
        appData: AppData,
        sure: (appData: AppData) -> Unit
    ): Dialog {
        val dialog = Dialog(activity, com.cssq.base.R.style.NormalDialogStyle)
        val popupView = DialogHomeAddAppBinding.inflate(activity.layoutInflater)
        popupView.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        popupView.appIconView.setImageDrawable(appData.icon)
        popupView.appNameView.text = appData.appName
        popupView.addButton.setOnClickListener {
            appData.appName = popupView.appNameView.text.toString()
            sure.invoke(appData)
            dialog.dismiss()
        }

        // 关键：显式设置内容视图
        dialog.setContentView(popupView.root)
        // 设置Dialog宽度铺满，高度自适应
        dialog.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        dialog.setOnDismissListener {
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * Neither choice cancels the import, and the dialog can't be cancelled. The user must pick
     * keep-source or delete-source, and each button dismisses first and then runs its lambda.
     */
    fun createImportPhotoDialog(
        activity: Activity,
        desc: String,
        deleteSource: () -> Unit,
        saveSource: () -> Unit,
    ): Dialog {
        val dialog = PopupDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_import_photo, null)
        val tvSaveSourceFile = view.findViewById<TextView>(R.id.tv_save_source_file)
        val tvContent = view.findViewById<TextView>(com.cssq.ad.R.id.tv_content)
        val tvDeleteSourceFile = view.findViewById<TextView>(R.id.tv_delete_source_file)
        tvContent.text = desc
        tvSaveSourceFile.setOnClickListener {
            dialog.dismiss()
            saveSource.invoke()
        }
        tvDeleteSourceFile.setOnClickListener {
            dialog.dismiss()
            deleteSource.invoke()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * loadType 1 hides each permission row that is already granted. loadType 2 always hides the
     * phone row. Any other value shows both rows.
     */
    @SuppressLint("MissingInflatedId")
    fun createPermissionTipsDialog(
        context: Activity,
        loadType: Int
    ): Dialog {
        val dialog = Dialog(context)
        val dialogView = DialogPermissionTipsBinding.inflate(context.layoutInflater)
        if (loadType == 1) {
            if (PermissionChecker.hasStoragePermission()) {
                dialogView.storePermissionLayout.hide()
            }
            if (PermissionChecker.hasPhonePermission()) {
                dialogView.phonePermissionLayout.hide()
            }
        }
        if (loadType == 2) {
            dialogView.phonePermissionLayout.hide()
        }

        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        )

        // The dim is set to 0, so the screen behind is not darkened.
        dialog.window?.setDimAmount(0f)//去除遮罩

        dialog.setContentView(dialogView.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        //显示出来
        dialog.show()

        //设置窗口大小
        val params = dialog.window?.attributes
        //设置弹出窗口显示在顶部
        params?.gravity = Gravity.TOP
        // Size, gravity and animation are applied after show(). Reassigning the attributes updates
        // the showing window. Example: a 1080 px wide screen gives a 1000 px wide dialog pinned to
        // the top.
        params?.width = ScreenUtils.getScreenWidth() - 80
        params?.windowAnimations = R.style.MyDialogAnimationCenter
        dialog.window?.attributes = params
        return dialog
    }

    fun createSetOpenDialog(
        context: Activity,
        permissionType: PermissionType,
        sure: () -> Unit,
    ): Dialog {
        val dialog = Dialog(context)
        val dialogView = DialogToSetOpenBinding.inflate(context.layoutInflater)
        // A PermissionType without a case here falls to the empty else branch and keeps the
        // layout's default message.
        when (permissionType) {
            PermissionType.WRITE_EXTERNAL_STORAGE -> {
                dialogView.messageText.text = "读写权限已关闭，是否前往设置中打开"
            }

            PermissionType.READ_EXTERNAL_STORAGE -> {
                dialogView.messageText.text = "存储权限已关闭，是否前往设置中打开"
            }

            PermissionType.READ_PHONE_STATE -> {
                dialogView.messageText.text = "读取手机状态权限已关闭，是否前往设置中打开"
            }

            PermissionType.CALL_PHONE -> {
                dialogView.messageText.text = "拨打电话权限已关闭，是否前往设置中打开"
            }

            PermissionType.READ_CALL_LOG -> {
                dialogView.messageText.text = "读取通讯录权限已关闭，是否前往设置中打开"
            }


            PermissionType.READ_CONTACTS -> {
                dialogView.messageText.text = "读取手机联系人权限已关闭，是否前往设置中打开"
            }

            PermissionType.ANSWER_PHONE_CALLS -> {
                dialogView.messageText.text = "接听电话权限已关闭，是否前往设置中打开"
            }

            PermissionType.CAMERA -> {
                dialogView.messageText.text = "相机权限已关闭，是否前往设置中打开"
            }

            else -> {}
        }

        // sure runs before the dismiss. Cancel, an outside tap or back close the dialog without
        // calling it.
        dialogView.confirmButton.setOnClickListener {
            sure.invoke()
            dialog.dismiss()
        }

        dialogView.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        )

        dialog.setContentView(dialogView.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        //显示出来
        dialog.show()
        return dialog
    }

    /**
     * This method alone does not call show(). The caller shows and dismisses the returned dialog,
     * and back can't close it because it is not cancellable.
     */
    fun createLoadingDialog(
        activity: FragmentActivity, text: String
    ): Dialog {
        val dialog = Dialog(activity, R.style.CommonDialog)
        dialog.setCancelable(false)

        val layoutLoadingDialogBinding =
            LayoutLoadingDialogBinding.inflate(
                activity.layoutInflater
            )
        // 设置 Dialog 内容视图
        dialog.setContentView(layoutLoadingDialogBinding.root)

        dialog.window?.apply {
            val layoutParams = attributes
            // 宽度铺满，高度自适应
            layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }

        // Setting the text after setContentView still works, because the binding refers to the
        // views now inside the dialog.
        layoutLoadingDialogBinding.messageText.text = text
        return dialog
    }

}
