/*
 * Shows a web page inside an in-app WebView, taking the address and an optional toolbar title from
 * routing extras injected before the views are set up. initViews sets the back button and title,
 * shows a loading indicator, configures the WebView with cookies wiped, JavaScript on and a tagged
 * user agent, then loads the address; the indicator is dismissed 500 ms after a page finishes.
 * mailto: and tel: links go to the mail or dialer app, and HTML5 full-screen content is moved into
 * a separate frame while the WebView is hidden. Back walks the WebView history before leaving, and
 * the WebView's pause, resume and destroy follow the activity lifecycle.
 */
package com.zalmevo.module.login.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.extensions.logWarn
import cn.veldara.and.libapp.extensions.setTitle as setToolbarTitle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmevo.module.login.databinding.ActPrivacyWebBinding
import kotlinx.coroutines.launch

/**
 * 协议支持SDK内webview加载的相关界面
 */
@Route(path = "/login/act/ActPrivacyWeb")
class ActPrivacyWeb : VBaseActivity() {

    /**
     * When true, the next doUpdateVisitedHistory call clears the WebView's back history once and
     * resets the flag.
     */
    private var needClearHistory = false

    /**
     * Callback given with the current full-screen view; it is told the view is hidden when full
     * screen ends.
     */
    private var customViewCallback: CustomViewCallback? = null

    /**
     * The full-screen view now placed in frameLayout, or null when not in full screen; while
     * non-null, a second onShowCustomView is refused.
     */
    private var customView: View? = null

    /**
     * Filled from the "webTitle" extra; when non-empty it takes precedence over the title the page
     * reports.
     */
    @Autowired(name = "webTitle")
    @JvmField
    var webTitle: String? = null


    /**
     * Address to load, filled from the "web_url" extra; when null, loadUrl loads nothing.
     */
    @Autowired(name = "web_url")
    @JvmField
    var webUrl: String? = null

    // 通过反射调用绑定类的静态inflate方法
    val binding: ActPrivacyWebBinding by lazy {
        // Inflated on first access, whether from createBinding or initViews; getMethod throws
        // NoSuchMethodException if the binding class has no static inflate(LayoutInflater).
        ActPrivacyWebBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActPrivacyWebBinding
    }

    override fun beforeCreate(savedInstanceState: Bundle?) {
        super.beforeCreate(savedInstanceState)
        // Sets webTitle and webUrl from the intent extras through the generated Autowired class;
        // initViews reads both.
        ARouter.getInstance().inject(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {

        setupBackButton()
        webTitle?.let {
            setToolbarTitle(it)
        }

        // Dismissed by delayAfterPageLoad after a page finishes loading.
        showLoading()

        with(binding.webView) {
            setupWebView(this)
        }

        loadUrl()
    }

    override fun createBinding(): ViewBinding {
        return binding
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(web: WebView) {
        // All stored cookies are wiped each time the WebView is set up, so the page starts with no
        // session from earlier visits.
        clearCookies(this)

        web.isVerticalScrollBarEnabled = false

        web.getSettings()?.defaultTextEncodingName = "utf-8"// 设置默认为utf-8;

        web.settings?.javaScriptEnabled = true

        web.settings?.javaScriptCanOpenWindowsAutomatically = true

        // UA追加cloud_phone_android
        web.getSettings()?.setUserAgentString(web.getSettings()?.getUserAgentString() + "cloud_phone_android")


        web.webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Clearing after the visit is recorded removes the entries before the current
                // page, so back then leaves the activity.
                if (needClearHistory) {
                    needClearHistory = false
                    view?.clearHistory()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 模拟延迟隐藏加载框
                delayAfterPageLoad(view)
            }

            // Returning true marks the link as handled so the WebView does not navigate; other
            // schemes and a null URL get the default handling.
            override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
                url?.let {
                    val uri: Uri
                    when {
                        it.startsWith("mailto:") -> {
                            // 启动邮件应用
                            val intent = Intent(Intent.ACTION_SENDTO)
                            uri = Uri.parse(it)
                            intent.data = uri
                            // If no app can handle the intent, startActivity throws
                            // ActivityNotFoundException.
                            startActivity(intent);
                        }
                        it.startsWith("tel:") -> {
                            // 启动电话应用
                            val intent = Intent(Intent.ACTION_DIAL)
                            uri = Uri.parse(it)
                            intent.data = uri
                            startActivity(intent);
                        }
                        else -> {
                            return super.shouldOverrideUrlLoading(webview, url)
                        }
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(webview, url)
            }

        }
        web.webChromeClient = object : WebChromeClient() {

            override fun onHideCustomView() {
                // 全屏消失
                // 直接退出全屏
                with(binding) {
                    // The WebView is made visible again even when no custom view is showing.
                    binding.webView.visibility = View.VISIBLE
                    if (customView == null) {
                        return
                    } else {
                        // 隐藏全屏的View
                        customView?.visibility = View.GONE
                        // 移除全屏的view
                        frameLayout.removeView(customView)
                        // 自定义view的回调
                        customViewCallback?.onCustomViewHidden()
                        // 清空view
                        customView = null
                        // 修改当前屏幕方向
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                    // Reached only after a custom view was removed, since the null case returns
                    // early.
                    super.onHideCustomView()
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // updateProgress has an empty body, so progress is not shown anywhere.
                updateProgress(newProgress)
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A title from the extras wins; otherwise the page title is used, falling back to
                // a fixed text when the page has none.
                if (!webTitle.isNullOrEmpty()) return
                setToolbarTitle( if (title.isNullOrEmpty()) "VIP中心" else title)
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // 显示全屏
                if (customView != null) {
                    // A full-screen view is already showing, so the new one is refused by telling
                    // its callback it is hidden at once.
                    callback?.onCustomViewHidden()
                    return
                } else {
                    // 显示view
                    this@ActPrivacyWeb.customView = view
                    // frameLayout holds the full-screen view while the WebView is hidden;
                    // onHideCustomView undoes these steps in reverse.
                    binding.frameLayout.addView(this@ActPrivacyWeb.customView)
                    //保存回调
                    this@ActPrivacyWeb.customViewCallback = callback
                    // 隐藏WebView
                    binding.webView.visibility = View.GONE
                    // 自动旋转
                    this@ActPrivacyWeb.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }

        }

    }

    @Suppress("DEPRECATION")
    private fun clearCookies( cxt: Context) {

        CookieSyncManager.createInstance(cxt);

        val cookieManager: CookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        // Session cookies and then all cookies are removed, while cookie acceptance stays on for
        // the page that loads next.
        cookieManager.removeSessionCookie();

        cookieManager.removeAllCookie();
    }

    private fun updateProgress(newProgress: Int) {
    }

    /**
     * The view argument is unused; the fixed 500 ms wait runs after every page that finishes, not
     * just the first.
     */
    private fun delayAfterPageLoad(view: WebView?) {
        // 网页加载完成后等500毫秒再隐藏加载框
        dismissLoadingDelayed(500)
    }

    private fun loadUrl() {
        logWarn("----web_url:" + webUrl)

        // The load runs in a coroutine tied to the activity lifecycle, so it is cancelled if the
        // activity is destroyed before it starts.
        lifecycleScope.launch {
            webUrl?.let {
                binding.webView.loadUrl(it)
            }
        }

    }

    /**
     * Back first steps through the WebView's history; the activity closes only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        binding.webView.let { web ->
            if (web.canGoBack()) {
                web.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 监听屏幕方向的改变
        when (newConfig.orientation) {
            // Portrait brings the status bar back; landscape hides it for full-screen viewing.
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions while destroying the WebView are ignored so the rest of teardown is not
        // interrupted.
        try {
            binding.webView.destroy()
        } catch (e: Exception) { }
    }

    override fun onPause() {
        super.onPause()
        // The WebView follows the activity into pause; any exception is ignored.
        try {
            binding.webView.onPause()
        } catch (e: Exception) { }
    }

    override fun onResume() {
        super.onResume()
        // The WebView follows the activity back into resume; any exception is ignored.
        try {
            binding.webView.onResume()
        } catch (e: Exception) { }
    }
}
