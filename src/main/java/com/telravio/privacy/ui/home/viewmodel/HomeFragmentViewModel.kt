/*
 * Backs the home screen with three LiveData streams fed by coroutines in viewModelScope: the
 * stored app list, the entity just added, and the installed apps indexed by initial letter. Stored
 * entries are read from and written to AppInfoStore. Installed apps are read from the
 * PackageManager off the main thread and matched against the store by package name. Writes that
 * take a Context show a ProgressDialog, which is dismissed once the store call returns. No write
 * method republishes appList, so it changes only when getAppList runs again.
 */
package com.telravio.privacy.ui.home.viewmodel

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.PinyinUtils
import com.telravio.expert.R
import com.telravio.privacy.db.table.AppInfoEntity
import com.telravio.privacy.ui.apptrlist.models.AppData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale

import unnamed.AppIndexItem
import com.telravio.privacy.db.AppInfoStore
import unnamed.DrawableEncoder

class HomeFragmentViewModel : BaseViewModel<BaseRepository>() {

    /**
     * Backing holder for appList; the public getter hands out this same mutable instance.
     */
    private var appListData = MutableLiveData<List<AppInfoEntity>>()
    fun getAppList(){
        viewModelScope.launch {
            val appListMutable = AppInfoStore.queryAppList()?.toMutableList()
            // A fixed extra entry, built with the fourth argument true, is always appended after
            // the stored apps; if the query yields null, null is posted and nothing is appended.
            appListMutable?.add(AppInfoEntity("添加","","",true))
            appListData.value = appListMutable
        }
    }
    val appList: MutableLiveData<List<AppInfoEntity>>
        get() = appListData

    private var insertedAppListData = MutableLiveData<List<AppInfoEntity>>()
    fun insertData(context: Context,appData: AppData) {
        val dialog = ProgressDialog.show(context,null,context.getString(R.string.tip_add_apps))
        viewModelScope.launch {
            val mutableList = mutableListOf<AppInfoEntity>()
            val entity = AppInfoEntity(
                appData.appName,
                appData.icon?.let { DrawableEncoder.encode(it) }.toString(),
                appData.appPackageName,
                false
            )
            mutableList.add(entity)
            AppInfoStore.insert(entity)
            // Posts a one-element list holding only the new entity, not the whole stored list.
            insertedAppListData.value = mutableList
            dialog.dismiss()
        }

    }
    val insertedAppList: MutableLiveData<List<AppInfoEntity>>
        get() = insertedAppListData

    private var installAppListData = MutableLiveData<List<AppIndexItem<AppData>>>()

    fun deleteEntity(context: Context,packageName: String){
        val dialog = ProgressDialog.show(context,context.getString(R.string.tip_delete),packageName
        )
        viewModelScope.launch {
            AppInfoStore.deleteByPackage(packageName)
            dialog.dismiss()
        }

    }
    fun renameEntity(packageName: String, name: String) {
        viewModelScope.launch {
            AppInfoStore.rename(packageName, name)
        }
    }
    fun getInstallAppList(context: Context,key: String) {
        viewModelScope.launch {
            // Package scanning and the store query run on the IO dispatcher; the result is
            // switched back to Main at the end because LiveData.value must be set on the main
            // thread.
            withContext(Dispatchers.IO){
                val pm = context.packageManager
                val allApps = pm.getInstalledApplications(0)
                val userAppList: MutableList<AppData> = ArrayList()
                val appList = AppInfoStore.queryAppList()
                for (ai in allApps) {
                    // Preinstalled apps, including ones updated since install, are skipped, so
                    // only user-installed apps remain.
                    if (ai.flags and ApplicationInfo.FLAG_SYSTEM > 0) {
                        continue
                    }
                    if (ai.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP > 0) {
                        continue
                    }
                    val icon = ai.loadIcon(pm)
                    val appPackageName = ai.packageName
                    val appName = ai.loadLabel(pm).toString()

                    //过滤掉自己
                    if (TextUtils.equals(appPackageName, context.packageName)) {
                        continue
                    }
                    // Set to true when any stored entry has this package name; the flag is carried
                    // into the AppData built below.
                    var alreadyInsert = false
                    appList?.forEach {
                        if (TextUtils.equals(it.packName, appPackageName)){
                            alreadyInsert = true
                        }
                    }
                    // A non-empty key keeps only apps whose label equals it exactly; for example,
                    // key "Notes" keeps "Notes" but not "My Notes".
                    if (key.isNotEmpty()){
                        if (appName == key){
                            userAppList.add(
                                AppData(
                                    appName, appPackageName, icon,alreadyInsert
                                )
                            )
                        }
                    }else{
                        userAppList.add(
                            AppData(
                                appName, appPackageName, icon,alreadyInsert
                            )
                        )
                    }
                }
                val dataList = sortAndIndex(userAppList)
                withContext(Dispatchers.Main){
                    installAppListData.value = dataList
                }
            }
        }
    }

    /**
     * Wraps each app in an AppIndexItem whose letter is the uppercased first character of the
     * name's pinyin form; any other first character becomes "#".
     */
    private fun sortAndIndex(list: List<AppData>): List<AppIndexItem<AppData>> {
        val indexItemList = mutableListOf<AppIndexItem<AppData>>()
        for (appBean in list) {
            val indexItem = AppIndexItem<AppData>()
            indexItem.data = appBean
            var initial = appBean.appName
            initial = PinyinUtils.ccs2Pinyin(initial)
            initial = initial.substring(0, 1)
            initial = initial.uppercase(Locale.getDefault())
            //非a-z统一为#
            if (initial.matches("[A-Z]".toRegex())) {
                indexItem.letter = initial.uppercase(Locale.getDefault())
            } else {
                indexItem.letter = "#"
            }
            indexItemList.add(indexItem)
        }
        //排序
        if (indexItemList.size > 1) {
            // Items are sorted by letter alone, so "#" (0x23) comes before "A" (0x41); because
            // sortWith is stable, apps that share a letter keep their installed-list order.
            indexItemList.sortWith(AppNameComparator())
        }
        return indexItemList
    }

    val installAppList: MutableLiveData<List<AppIndexItem<AppData>>>
        get() = installAppListData
}
