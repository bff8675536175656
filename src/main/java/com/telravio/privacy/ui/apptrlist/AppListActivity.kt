/*
 * Shows installed apps in a list with title decorations and a letter side bar, and hands the
 * chosen app back to the rest of the program. initView sets up the list, creates the loading
 * dialog, wires the listeners and then requests the full list with an empty key. Results arrive
 * through the installAppList observer in onAppsLoaded, which dismisses the dialog and installs a
 * new adapter. The search button requests a filtered list, and clearing the search field requests
 * the full list again. Tapping an item posts its AppData on the default EventBus and closes the
 * activity.
 */
package com.telravio.privacy.ui.apptrlist

import android.app.Dialog
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.telravio.expert.R
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityApplistBinding
import com.telravio.privacy.ui.apptrlist.adapter.ItemAdapter
import com.telravio.privacy.ui.apptrlist.models.AppData
import com.telravio.privacy.ui.home.viewmodel.HomeFragmentViewModel
import com.luck.picture.lib.utils.ToastUtils
import unnamed.AppIndexItem
import unnamed.DialogFactory
import org.greenrobot.eventbus.EventBus

class AppListActivity : BusinessBaseActivity<HomeFragmentViewModel,ActivityApplistBinding>(), ItemAdapter.OnItemClickListener,
    (String) -> Unit {


    override fun getLayoutId(): Int = R.layout.activity_applist
    /**
     * Holds the most recent list passed to onAppsLoaded.
     */
    private var appList:List<AppIndexItem<AppData>>? = null



    /**
     * Shown before each load that initView or the search button starts, and dismissed when results
     * arrive.
     */
    private var loadingDialog: Dialog? = null

    /**
     * A subscriber on the default EventBus receives the chosen app, because this screen returns no
     * result of its own.
     */
    override fun onItemClick(data: AppData, view: View, position: Int) {
       EventBus.getDefault().post(data)
        finish()
    }
    override fun initDataObserver() {
        // Full and filtered loads both arrive here, so one handler serves both.
        mViewModel.installAppList.observe(this, AppDataObserver())
    }
    private inner class AppDataObserver : (List<AppIndexItem<AppData>>) -> Unit {
        override fun invoke(p1: List<AppIndexItem<AppData>>) {
            // 处理应用列表数据，并更新UI
            onAppsLoaded(p1)
        }
    }


    /**
     * Stays null until the first results arrive, then is replaced on every load.
     */
    private var  adapter:ItemAdapter? = null

    private fun onAppsLoaded(data: List<AppIndexItem<AppData>>) {
        loadingDialog?.dismiss()
        val itemAdapter = ItemAdapter(data)
        adapter = itemAdapter
        mDataBinding.recyclerList.adapter = itemAdapter
        // An empty result still installs an empty adapter, so the list clears, and a toast is
        // added.
        if (data.isEmpty()){
            ToastUtils.showToast(this@AppListActivity,"检测该手机上没有安装此应用\n无法进行添加哦~")

        }
        this.appList = data
        // Each load builds a new adapter, so the click listener must be attached again every time.
        adapter?.setOnItemClickListener(this)

        }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {

        mDataBinding.recyclerList.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerList.addItemDecoration(TRTitleDecoration(TRTitleDecoration.TitleDecorationConfig(this)))
        // Must be created before loadApps, which shows it.
        loadingDialog = DialogFactory.createLoadingDialog(this, "正在加载中...")
        setupListeners()
        loadApps()


    }
 @RequiresApi(Build.VERSION_CODES.N)
 private fun setupListeners(){
     mDataBinding.appListBack.setOnClickListener {
         finish()
     }
     // The second argument is this activity as a (String) -> Unit, so text changes reach invoke.
     mDataBinding.searchLayout.setSearchListener(this,this)
     mDataBinding.searchAppText.setOnClickListener {
         val searchKey = mDataBinding.searchLayout.getSearchEdit().text.toString()
         // An empty key would mean the full list, so the button asks for input instead.
         if (searchKey.isNotEmpty()) {
             loadingDialog?.show()
             mViewModel.getInstallAppList(this,searchKey)
         } else {
             ToastUtils.showToast(this,"请输入内容")
         }
     }
     mDataBinding.barList.setOnLetterChangeListener { title ->
         val position = adapter!!.indexOfTitle(title)

         if (position != -1) {
             val layoutManager = mDataBinding.recyclerList.layoutManager
             if (layoutManager is LinearLayoutManager) {
                 // An offset of 0 puts the section's first row at the top, not just somewhere on
                 // screen.
                 layoutManager.scrollToPositionWithOffset(position, 0)
             } else {
                 mDataBinding.recyclerList.layoutManager!!.scrollToPosition(position)
             }
         }

     }
}

    @RequiresApi(Build.VERSION_CODES.N)
    private fun loadApps() {
        loadingDialog?.show()
        // An empty key asks the view model for every installed app.
        mViewModel.getInstallAppList(this,"")
    }
    @RequiresApi(Build.VERSION_CODES.N)
    override fun invoke(p1: String) {
        onSearchQueryChanged(p1)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun onSearchQueryChanged(key: String) {
        // A cleared search field reloads the full list
        if (key.isEmpty()){
            // Only a cleared field triggers a load here. Non-empty text waits for the search
            // button.
            mViewModel.getInstallAppList(this,"")
        }
    }





}
