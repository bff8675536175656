/*
 * Shows one page, passed in as the "url" extra, in a WebView that fills the screen under a title
 * bar with a progress bar and back and close buttons. launch puts the extra, and initVar reads it.
 * initView then builds the FixedWebView, adds it to the page layout, applies setWebViewSetting and
 * loads the URL, so it relies on initVar having run first. The clients set there send load
 * progress to the progress bar and page titles to setTitle, and pass non-http links to other apps.
 */
package com.telravio.privacy.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.cssq.base.base.BaseViewModel
import com.cssq.base.view.FixedWebView
import com.gyf.immersionbar.ImmersionBar
import com.telravio.expert.R
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityWebviewBinding

class WebViewActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {

    private lateinit var mPageLayout: LinearLayout
    /**
     * Stays null when the activity is started without the "url" extra, and initView then loads
     * nothing.
     */
    private var url: String? = null
    /**
     * Built in code rather than inflated from the layout; being lateinit, it throws if used before
     * initView assigns it.
     */
    private lateinit var webView: FixedWebView
    private lateinit var gobackBtn: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var mTitleView: TextView

    /**
     * Sets zoom, JavaScript, layout, storage and cache options, then installs both clients;
     * initView calls it before loadUrl so the first load already uses them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSetting(webView: WebView) {
        webView.requestFocusFromTouch()
        val webSettings = webView.settings

        webSettings.setSupportZoom(true)
        webSettings.setTextZoom(100)
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true)
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false)
        //让WebView支持 JavaScript
        webSettings.setJavaScriptEnabled(true)
        //让JavaScript自动打开窗口，默认false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        //设置是否使用一个非常大的窗口，默认false
        webSettings.setUseWideViewPort(true)
        //设置起始位置为全屏
        webSettings.setLoadWithOverviewMode(true)
        //设置排版引擎  SINGLE_COLUMN:支持放大缩小  NARROW_COLUMN 自动适应屏幕  NORMAL  正常
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.supportMultipleWindows()
        webSettings.setSupportMultipleWindows(false)
        webSettings.allowFileAccess = false
        webSettings.setNeedInitialFocus(true)

        webSettings.loadsImagesAutomatically = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.setLayerType(View.LAYER_TYPE_NONE, null)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        //设置Web视图
        webView.webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from loading the URL itself, and false lets it load
            // normally. Any URL not starting with "http" (which also covers https) is handed to
            // the system as an ACTION_VIEW intent. If startActivity throws, for example because no
            // app handles that scheme, the catch returns false and the WebView tries the URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return try {
                    if (!url.startsWith("http")) { //处理非http，https协议的url，如唤起手机应用
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    }
                    false
                } catch (e: Exception) {
                    false
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is looked up again on each update; it hides once progress reaches 100
                // and shows again on any later load below that.
                findViewById<ProgressBar>(R.id.pb_sgad_progress).apply {
                    progress = newProgress
                    visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                }
            }
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Routes the page title through this activity's own setTitle, which filters out
                // URL-like titles.
                this@WebViewActivity.setTitle(title)
            }
        }
    }

    private fun setTitle(title: String?) {
        if (TextUtils.isEmpty(title)) {
            mTitleView.text = ""
        } else {
            if (title?.startsWith("http") == true || title?.startsWith("www.") == true) {
                mTitleView.text = ""
            } else {
                mTitleView.text = title
            }
        }
    }

    override fun initVar() {
        url = intent.getStringExtra("url")
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(findViewById(R.id.fl_title_bar))
            .statusBarDarkFont(true)
            .init()

        mPageLayout = findViewById(R.id.ll_adpage)
        webView = FixedWebView(applicationContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The call exists only from API 21, so older devices skip it and keep the WebView's
            // default third-party cookie setting.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
        ivClose = findViewById(R.id.iv_web_close)
        ivClose.setOnClickListener { finish() }

        mPageLayout.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        gobackBtn = findViewById(R.id.iv_sgad_back)
        mTitleView = findViewById(R.id.tv_sgad_title)
        gobackBtn.setOnClickListener { onBackPressed() }
        setWebViewSetting(webView)
        // With no url, the page stays blank.
        url?.let { webView.loadUrl(it) }
    }

    // Back steps back through the page history first; the close button leaves at once.
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initDataObserver() {

    }

    companion object {
        fun launch(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
