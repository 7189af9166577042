/*
 * Runs the main news screen: a TabLayout tied to a ViewPager whose pages are built from the
 * channel list that TabVM publishes, with a splash area shown until the user has accepted the
 * agreement. Intent handling in onCreate and onNewIntent either opens a pushed article or shows a
 * button that returns to the calling app. The init hooks set up the tabs, register NetManager,
 * then check the agreement, whose accepted path reveals the content and starts push, config and ad
 * loading. Back presses either defer to the default behaviour or need a second press within two
 * seconds.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.drasabex.app.news.mrkw.R
import com.google.android.material.tabs.TabLayout
import com.drasabex.app.news.lib_ads.baidu.BdAdLoader
import com.drasabex.app.news.lib_uikit.ext.gone
import com.drasabex.app.news.lib_uikit.ext.visible
import com.drasabex.app.news.mrkw.BR
import com.drasabex.app.news.mrkw.app.AppViewModelFactory
import com.drasabex.app.news.mrkw.databinding.ActivityTabBinding
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.RefreshEvent
import com.drasabex.app.news.mrkw.ui.adapter.SectionsPagerAdapter
import com.drasabex.app.news.mrkw.ui.adapter.TestPagerAdapter
import com.drasabex.app.news.mrkw.ui.helper.CustomOnTabSelectedListener
import com.drasabex.app.news.mrkw.ui.helper.TabDelegate
import com.drasabex.app.news.mrkw.util.NetManager
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil
import com.drasabex.app.news.mrkw.vm.TabVM
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import logging.logD
import me.goldze.mvvmhabit.base.BaseActivity
import org.greenrobot.eventbus.ThreadMode
import com.drasabex.app.news.infostream.app.config.SPUtils

class TabActivity : BaseActivity<ActivityTabBinding, TabVM>() {

    private val mDelegate = TabDelegate()

    /**
     * Wall-clock milliseconds of the previous back press; 0 before any press, so the first press
     * always shows the toast.
     */
    private var mBackPressedTime = 0L //记录上次按下的时间

    /**
     * Shared by the custom-view tab helpers below: black for unselected tabs, red for the selected
     * one.
     */
    private val uncheckColor = Color.BLACK
    private val checkedColor = Color.parseColor("#DE3B3B")

    private var permissions: Array<String> = arrayOf("android.permission.POST_NOTIFICATIONS")

    companion object {

        // Set to true in onCreate; @JvmField exposes it to Java callers as a plain static field.
        @JvmField
        var IS_RUNNING = false

        // Both values are read from SPUtils once, when the companion object is first initialized,
        // and later store changes are not seen unless these fields are reassigned.
        @JvmField
        var DEFAULT_APPSID: String = SPUtils.getInstance().appsidString

        @JvmField
        var SUBCHANNELID: String = SPUtils.getInstance().getSubChannelId()


    }


    /**
     * 检查用户之前是否已经同意协议了，如果是，则直接初始化，否则弹出协议对话框
     *
     */
    private fun checkAgreementIsAgreed() {
        // A user who has not agreed yet reaches doAlreadyAgreed only through the dialog callback
        // in showAgreementDialog.
        if (viewModel.isAlreadyAgreed()) {
            doAlreadyAgreed()
        } else {
            showAgreementDialog()
        }
    }

    /**
     * 已经同意协议情况下走此入口
     *
     */
    private fun doAlreadyAgreed() {
        // Push start, config loading and ad setup are kept behind the agreement and never run
        // before it.
        PushAgent.getInstance(this).onAppStart()
        "doAlreadyAgreed PushAgent onAppStart".logD()
        // Swaps the splash placeholder for the app bar and pager, which stay hidden until
        // agreement.
        binding.appBar.visible()
        binding.splashHolder.gone()
        binding.viewPager.visible()
        viewModel.initConfigAfterAgree()
        // Each call builds a new BdAdLoader and replaces the one held by the view model.
        viewModel.mFeedAdLoader = BdAdLoader().apply { init(this@TabActivity) }
    }


    /**
     * 接收第三方调用：处理推送链接，或显示返回来源应用的按钮
     *
     */
    private fun doIfThirdInvoke() {
        // A push URL takes priority: DetailsActivity opens and the method returns early, so the
        // back-to-source button keeps whatever visibility it had before.
        val pushUrl = intent?.getStringExtra("push_url")
        "push_url=$pushUrl".logD()
        if (pushUrl != null) {
            startActivity(Intent(this, DetailsActivity::class.java).putExtra("url", pushUrl))
            return
        }
        // Any exception while reading the URI or updating the views is swallowed here.
        runCatching {
            intent.data?.let { uri ->
                val backUrl = uri.getQueryParameter("back_url")
                val btnName = uri.getQueryParameter("btn_name")
                // Both query parameters must be non-empty; if btn_name is Back and back_url is
                // set, the button shows the text Back, and if either one is missing the button is
                // hidden.
                if (!btnName.isNullOrEmpty() && !backUrl.isNullOrEmpty()) {
                    "显示按钮${btnName} 返回schema=$backUrl".logD()
                    binding.llBackSrcApp.visible()
                    binding.subtitleText.text = btnName
                    // The button hides itself before launching the return URI; a failure such as
                    // no app handling it is caught and only printed.
                    binding.llBackSrcApp.setOnClickListener {
                        binding.llBackSrcApp.gone()
                        val parseLink = Uri.parse(backUrl)
                        val intent = Intent(Intent.ACTION_VIEW, parseLink)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    binding.llBackSrcApp.gone()
                }
            } ?: binding.llBackSrcApp.gone()
        }
    }

    /**
     * 初始化分类
     *
     */
    private fun initTabLayout() {
        val tabLayout = binding.tabs
        // Starting colours match the non-hot branch of the listener below.
        tabLayout.setTabRippleColorResource(R.color.white)
        tabLayout.setBackgroundResource(R.color.white)
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#E12619"))
        tabLayout.setTabTextColors(
            Color.BLACK,
            Color.parseColor("#DE3B3B")
        )
        tabLayout.setupWithViewPager(binding.viewPager)
        tabLayout.addOnTabSelectedListener(object : CustomOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab titled 热榜 switches the whole strip to a drawable background with white
                // indicator and text, and every other tab restores the white background with the
                // red scheme.
                if (tab.text == "热榜") {
                    tabLayout.setBackgroundResource(com.drasabex.app.news.mrkw.R.drawable.shape0)
                    tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
                    tabLayout.setTabTextColors(Color.WHITE, Color.WHITE)
                } else {
                    tabLayout.setBackgroundResource(R.color.white)
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#E12619"))
                    tabLayout.setTabTextColors(
                        Color.BLACK,
                        Color.parseColor("#DE3B3B")
                    )
                }
            }
        })
    }


    /**
     * 初始化ViewPager
     *
     */
    internal fun initViewPager(config: MutableList<Config.Data>, isAudit: Boolean?) {
        // If the adapter cannot be built, the failure is swallowed and the pager keeps its
        // previous adapter.
        runCatching {
            val viewPager = binding.viewPager
            // Only an audit flag of exactly true selects TestPagerAdapter, and null or false
            // selects SectionsPagerAdapter.
            if (isAudit == true) {
                // A limit equal to the channel count keeps every page's fragment alive once
                // created.
                viewPager.offscreenPageLimit = config.size
                viewPager.adapter = TestPagerAdapter(this, config, supportFragmentManager)
            } else {
                viewPager.offscreenPageLimit = config.size
                viewPager.adapter = SectionsPagerAdapter(this, config, supportFragmentManager)
            }
            val tabLayout = binding.tabs
            tabLayout.setTabRippleColorResource(R.color.white)
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    /**
     * If initFlavor throws, initTabLayout is skipped without any error shown.
     */
    private fun initViews() {
        runCatching {
            initFlavor()
            initTabLayout()
        }
    }


    /**
     * Every call resets the configuration to defaults before returning, so the system font scale
     * never enlarges text on this screen.
     */
    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        val config = Configuration()
        config.setToDefaults() //恢复默认配置，字体不随手机系统字体的大小放大
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun initContentView(savedInstanceState: Bundle?) = com.drasabex.app.news.mrkw.R.layout.activity_tab

    override fun initVariableId() = BR.viewModel

    /**
     * Order matters: tabs and flavour views exist before the agreement check can reveal them.
     */
    override fun initData() {
        initViews()
        initConfig()
        checkAgreementIsAgreed()
    }

    override fun initViewObservable() {
        binding.leftIcon.setOnClickListener {
            MobclickAgent.onEvent(this, "setting_click")
            TalkingDataSDK.onEvent(this, "设置", null)
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Each new channel list rebuilds the adapter, reading the audit mode current at that
        // moment; a later audit change with no new channel list does not rebuild.
        lifecycleScope.launchWhenCreated {
            viewModel.mChannels.observe(this@TabActivity) {
                initViewPager(it, viewModel.mAuditMode.value)
            }
        }

        binding.contentLayout.setOnClickListener {
            MobclickAgent.onEvent(this, "weather_click")
            TalkingDataSDK.onEvent(this, "天气点击", null)
            // The weather screen gets isAudit true only when the audit value is exactly true.
            startActivity(Intent(this, WeatherActivity::class.java).putExtra("isAudit", viewModel.mAuditMode.value == true))
        }
    }

    /**
     * While the back-to-source button is visible, back goes straight to the default behaviour and
     * the timestamp is left unchanged.
     */
    override fun onBackPressed() {
        val llBackSrcApp = binding.llBackSrcApp
        if (llBackSrcApp.isVisible) {
            super.onBackPressed()
            return
        }
        // Example: a press at 10000 ms stores that time; a press at 11500 satisfies 12000 > 11500
        // and sends the task to back, while a press at 12500 shows the toast again.
        if (mBackPressedTime + 2000 > System.currentTimeMillis()) { //如果两次按下的时间差小于2秒，则退到后台
            MobclickAgent.onKillProcess(this)
            moveTaskToBack(false)
        } else {
            viewModel.mFirstBackClicked.postValue(true)
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        }
        mBackPressedTime = System.currentTimeMillis()
    }

    /**
     * Any RefreshEvent posted on EventBus finishes this activity, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IS_RUNNING = true
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        doIfThirdInvoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the NetManager.register call made in initConfig.
        NetManager.unregister(this)
        EventBus.getDefault().unregister(this)
    }

    override fun initViewModel(): TabVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[TabVM::class.java]
    }

    private fun initConfig() {
        NetManager.register(this)
    }

    private fun initFlavor() {
        mDelegate.initFlavor(binding.splashHolder, binding.title1, binding.title)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must run first so that doIfThirdInvoke reads the new intent and not the launch
        // intent.
        setIntent(intent)
        doIfThirdInvoke()
    }

    private fun showAgreementDialog() {
        mDelegate.agree(this) {
            doAlreadyAgreed()
        }
    }


    private fun setTabLayoutFontSize() {
        val tabCount = binding.tabs.tabCount
        for (i in 0 until tabCount) {
            val tab: TabLayout.Tab = binding.tabs.getTabAt(i) ?: continue
            val tabText = tab.text
            // Only tabs with no TextView custom view get one, so tabs that already have one keep
            // their size and colour.
            if (tab.customView == null || tab.customView !is TextView) {
                val textView = TextView(binding.tabs.context)
                textView.text = tabText
                textView.paint.isFakeBoldText = true
                val fontSize = FontSizeUtil.defaultSize
                textView.textSize = fontSize.toFloat()
                textView.gravity = Gravity.CENTER
                if (tabText == "热榜") {
                    // The colours set on the TabLayout are shared by every tab; each pass
                    // overwrites them and then copies the current list into this tab's TextView.
                    binding.tabs.setTabTextColors(uncheckColor, Color.WHITE)
                } else {
                    binding.tabs.setTabTextColors(uncheckColor, checkedColor)
                }
                textView.setTextColor(binding.tabs.tabTextColors)
                tab.customView = textView
            }
        }
    }

    /**
     * Turns every custom-view tab white; each custom view is cast to TextView.
     */
    private fun setTabLayoutFontSizeHot() {
        val tabCount = binding.tabs.tabCount
        for (i in 0 until tabCount) {
            val tab: TabLayout.Tab? = binding.tabs.getTabAt(i)
            if (tab != null && tab.customView != null) {
                (tab.customView as TextView).setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * The tab equal to tabChecked gets checkedColor and all others get uncheckColor; a null
     * argument leaves every tab unchecked, and tabs without a custom view are not touched.
     */
    private fun setTabLayoutFontSizeNormal(tabChecked: TabLayout.Tab?) {

        val tabCount = binding.tabs.tabCount
        for (i in 0 until tabCount) {
            val tab: TabLayout.Tab? = binding.tabs.getTabAt(i)
            if (tab != null) {
                if (tab != tabChecked) { //未选中
                    if (tab.customView != null) {
                        (tab.customView as TextView).setTextColor(uncheckColor)
                    }
                } else { //选中
                    if (tab.customView != null) {
                        (tab.customView as TextView).setTextColor(checkedColor)
                    }
                }
            }
        }
    }
}
