/*
 * Shows a web page in a CustomWebView built in code and added to a container, under a title bar
 * with back and font-scale actions. initData runs three steps in order: it stores the page type
 * from the intent's "type" extra and lets the view model read the intent, then it sets up the
 * title bar, then it builds the web view. initViewObservable loads the view model's url. Page load
 * callbacks switch between the web container and an empty view, and the font dialog sets the web
 * view's text zoom.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drasabex.app.news.lib_uikit.ext.gone
import com.drasabex.app.news.lib_uikit.ext.visible
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.app.AppViewModelFactory
import com.drasabex.app.news.mrkw.databinding.ActivityCommonWebBinding
import com.drasabex.app.news.mrkw.ui.widget.webview.CustomWebView
import com.drasabex.app.news.mrkw.ui.widget.webview.IWebViewCallback
import com.drasabex.app.news.mrkw.util.font.FontScaleSetting
import com.drasabex.app.news.mrkw.vm.CommonWebVM
import com.drasabex.app.news.infostream.app.config.SPUtils
import logging.printLog
import me.goldze.mvvmhabit.base.BaseActivity

class CommonWebActivity : BaseActivity<ActivityCommonWebBinding, CommonWebVM>() {
    private lateinit var mWebView: CustomWebView;
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common_web;
    }

    override fun initData() {
        // One catch covers all three steps, so if an earlier step fails the later ones are skipped
        // and the failure is only logged.
        try {
            setupWebType();
            setupTitleBar();
            setupViews();
        } catch (e: Throwable) {
            "CommonWebActivity 初始化失败 $e".printLog();
        }
    }

    private fun setupWebType() {
        val type = intent.getStringExtra("type");

        // A null or empty extra falls back to "normal". Any other value, such as "detail", is kept
        // as given.
        viewModel.type.value = if (type.isNullOrEmpty()) {
            "normal";
        } else {
            type;
        };

        setCallback();
    }

    private fun setupTitleBar() {
        // The title is read once, after setupWebType has let the view model handle the intent. A
        // null title leaves the bar unchanged.
        viewModel.title.value?.let { binding.titleBar.setTitle(it) }

        binding.titleBar.onBackInvoke = { onBackPressed() }
        binding.titleBar.onSettingInvoke = { onClickFontScale() }

        // Because of this check, only "detail" pages keep the right-hand image.
        if (viewModel.type.value != "detail") {
            binding.titleBar.hideRightImg();
        }
    }

    private fun setupViews() {
        // mWebCallback is a property initialized when the activity is constructed, so it is ready
        // here even though it is declared further down.
        mWebView = CustomWebView(this@CommonWebActivity, null, mWebCallback)
        binding.flWebViewContainer.addView(mWebView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        "字体大小 = ${getTitleSizeValue().toFloat()}".printLog();
        // The title size follows the stored "fontsize" setting. For example, "lrg" gives 18f.
        binding.titleBar.resetFontSize(getTitleSizeValue().toFloat())
    }

    private fun onClickFontScale() {
        FontScaleSetting.showDialogV2(
            activity = this,
            scene = "browser",
            onFontScaleChangedListener = mFontSettingCallback
        )
    }

    private fun setCallback() {
        viewModel.setWebTypeCallback(intent)
    }

    private val mFontSettingCallback = object : FontScaleSetting.OnFontScaleChangedListener {
        override fun onFontScaleChanged(currentFontScale: Float) {
            // The scale becomes a percent zoom. For example, 1.5f gives 150.
            mWebView.settings.textZoom = (currentFontScale * 100).toInt()
        }

        override fun onDismiss() {}
    }

    private val mWebCallback = object : IWebViewCallback {
        // Shows the container and hides the empty view. onPageError does the reverse.
        override fun onPageSuccess() {
            binding.flWebViewContainer.visible()
            binding.includeEmpty.emptyView.gone()
        }

        override fun onPageError() {
            binding.flWebViewContainer.gone()
            binding.includeEmpty.emptyView.visible()
        }
    }

    override fun initVariableId(): Int {
        return 1;
    }

    override fun initViewModel(): CommonWebVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(CommonWebVM::class.java)
    }

    override fun initViewObservable() {
        // loadUrl uses the lateinit mWebView, so setupViews must already have assigned it. A null
        // url loads nothing.
        lifecycleScope.launchWhenCreated {
            viewModel.url.value?.let { loadUrl(it) }
        }
    }

    private fun loadUrl(url: String) {
        mWebView.loadUrl(url)
    }

    // Title text size for the stored "fontsize" setting; later matches take precedence
    private fun getTitleSizeValue(): Int {
        return try {
            // Index 2 (23) is the default when the setting matches none of the four codes. For
            // example, "reg" gives 13 and "xxl" gives 30.
            val textSize = arrayOf(13, 18, 23, 30)
            var index = 2
            // Each check reads the preference again rather than reading it once into a local.
            if ("reg" == SPUtils.getInstance().getString("fontsize")) {
                index = 0
            }
            if ("lrg" == SPUtils.getInstance().getString("fontsize")) {
                index = 1
            }
            if ("xlg" == SPUtils.getInstance().getString("fontsize")) {
                index = 2
            }
            if ("xxl" == SPUtils.getInstance().getString("fontsize")) {
                index = 3
            }
            textSize[index]
        } catch (ex: Throwable) {
            // Any error while reading the preference falls back to 23, the same value as the
            // default index.
            23
        }
    }
}
