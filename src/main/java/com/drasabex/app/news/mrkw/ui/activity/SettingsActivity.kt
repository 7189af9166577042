/*
 * Builds the settings screen. Stored preferences read through SPUtils set the recommend switch,
 * the mini-program hint dot and the upgrade dot, and one text size is applied to the collected row
 * labels. Click handlers bound from the layout, and kept by @Keep, log analytics events, then open
 * CommonWebActivity, toggle a stored flag, launch an external app or show a dialog. Font changes
 * flow from the FontScaleSetting dialog callback into setNewsFontSize, which also refreshes the
 * size label. Cache clearing runs ClearCache on a worker thread, which signals the main-thread
 * handler to toast and re-read the cache size.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.AnalysisAgent
import com.drasabex.app.news.mrkw.ui.helper.NewsDelegate
import com.drasabex.app.news.mrkw.ui.widget.TitleBarWhiteDetail
import com.drasabex.app.news.mrkw.util.font.FontScaleSetting
import com.drasabex.app.news.mrkw.vm.action.bean.AnalysisHashMap
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.analytics.MobclickAgent

import config.AppVersion
import com.drasabex.app.news.infostream.app.config.SPUtils

import support.AppUpdater
import support.CacheManager

import logging.AppLogger
import utils.ToastUtil

/**
 * 设置页面
 *
 */
class SettingsActivity : AppCompatActivity() {
    var titleBar: TitleBarWhiteDetail? = null

    private val WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID"               //微信参数配置
    private val WEIXIN_XIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID"

    /**
     * SPUtils key that reads true, the default when unset, until the mini-program row is first
     * tapped; while true, onCreate shows the dot view_my_version_point.
     */
    private val mFirstGoMiniProgramKey = "first_go_mini_program"   //第一次进入

    private var mTvSize: FloatArray? = null
    private var mTvFontScaleDes: TextView? = null
    /**
     * Filled in onCreate before the first setNewsFontSize call, which resizes only the labels held
     * here; any other label keeps its layout size.
     */
    private val mTvList: MutableList<TextView> =  arrayListOf()

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private var persionRecommendSwitch: Switch? = null

    // 0/小字体 1/标准字体 2/大字体 3/特大字体
    var check = 1
    /**
     * Indexed by check or by setNewsFontSize's fontSize argument, so valid indexes are 0 to 3
     * only.
     */
    val Key = arrayOf("小", "标准", "大", "超大")

    /**
     * True only when the stored "finalVersion" string parses to an int greater than the installed
     * version code. For example, stored "120" against installed 118 gives true. An empty string
     * gives false, and a non-numeric value throws inside the try, which also ends in false.
     */
    private val isUpgradeRequired: Boolean
        get() {
            try {
                val finalVersion = SPUtils.getInstance().getString("finalVersion")
                if (finalVersion != "") {
                    val versionCode = AppVersion.getVersionCode(this@SettingsActivity, packageName)
                    if (Integer.parseInt(finalVersion) > versionCode) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val vTitleBar = findViewById<View>(R.id.title_bar)
        ImmersionBar
            .with(this@SettingsActivity)
            .statusBarDarkFont(true)
            .titleBar(vTitleBar)
            .init()

        // Each null check lets the layout omit the custom title bar. Back taps on the bar route to
        // onBackPressed.
        titleBar = findViewById<View>(R.id.settings_title_bar) as TitleBarWhiteDetail?
        if (titleBar != null) {
            titleBar!!.setTitle("我的设置")
        }
        if (titleBar != null) {
            titleBar!!.hideRightImg()
        }
        if (titleBar != null) {
            titleBar!!.onBackInvoke = { onBackPressed() }
        }

        val version = findViewById<View>(R.id.tv_version) as TextView
        version.text = AppVersion.getVersionName(applicationContext)
        mTvList.add(version)
        mTvList.add(findViewById(R.id.tv_content_recommend))
        mTvList.add(findViewById(R.id.tv_font_size))
        mTvList.add(findViewById(R.id.fontText))
        mTvList.add(findViewById(R.id.tv_user_agreement))
        mTvList.add(findViewById(R.id.tv_privacy_policy))
        mTvList.add(findViewById(R.id.tv_contact))
        mTvList.add(findViewById(R.id.tv_go_small_program))
        mTvList.add(findViewById(R.id.tv_new_version_tip))
        mTvList.add(findViewById(R.id.tv_mini_program_tip))
        mTvList.add(findViewById(R.id.tv_feedback))
        mTvList.add(findViewById(R.id.tv_clear_cache))
        mTvList.add(findViewById(R.id.tv_cache_size))

        // The starting size comes from the NewsDelegate default. Passing -1 makes setNewsFontSize
        // take the label text from the stored "fontsize" through value.
        val defaultSize = NewsDelegate().defaultSize.toFloat()
        setNewsFontSize(defaultSize.toInt(), -1)

        persionRecommendSwitch = findViewById<View>(R.id.setting_switch) as Switch?
        persionRecommendSwitch?.setClickable(true)
        val bool = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        persionRecommendSwitch?.setChecked(bool)

        val b =
            SPUtils.getInstance().getBoolean(mFirstGoMiniProgramKey, true)

        val upgradeHead = findViewById<View>(R.id.view_my_version_point)
        if (b) {
            upgradeHead.visibility = View.VISIBLE
        } else {
            upgradeHead.visibility = View.GONE
        }

        //--------更新红点
        val upgradePoint = findViewById<View>(R.id.tv_new_version_tip)
        // Evaluated only in onCreate, so a newer stored version shows its dot only after the
        // activity is created again.
        if (this.isUpgradeRequired) {
            upgradePoint.visibility = View.VISIBLE
        } else {
            upgradePoint.visibility = View.GONE
        }

        // Reads the cache size synchronously on the main thread; if that throws, the text keeps
        // its layout value.
        calculateCacheSize()
    }

    fun calculateCacheSize() {
        val cacheSize = findViewById<View>(R.id.tv_cache_size) as TextView
        try {
            cacheSize.text = CacheManager.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Suppress("unused")
    @Keep
    fun onClickPrivacyPolicy(v: View?) {
        // Both policy handlers log the same "scene" = "setting" pair. Privacy opens the web page
        // with index 0, and the agreement with index 1.
        AnalysisAgent.uploadEvent(
            this.application, "policy_clicked", AnalysisHashMap.get().append("scene", "setting")
        )
        TalkingDataSDK.onEvent(this, "隐私政策", null)
        val intent = Intent(this, CommonWebActivity::class.java)
        intent.putExtra("type", "privacy")
        intent.putExtra("index", 0)
        startActivity(intent)
    }

    @Suppress("unused")
    @Keep
    fun onClickUserAgreement(v: View?) {
        AnalysisAgent.uploadEvent(
            this, "agreement_clicked",
            AnalysisHashMap.get().append("scene", "setting")
        )
        TalkingDataSDK.onEvent(this, "用户协议", null)
        val intent = Intent(this, CommonWebActivity::class.java)
        intent.putExtra("index", 1)
        intent.putExtra("type", "agreement")
        startActivity(intent)
    }

    @Suppress("unused")
    @Keep
    fun onClickPerRecommend(view: View?) {
        // The new state is derived from the stored flag, not from the switch, and written back.
        // The default of true matches the one onCreate uses.
        val bool = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        persionRecommendSwitch!!.setChecked(!bool)
        SPUtils.getInstance().putBoolean("RECOMMEND_SWITCH", !bool)
    }

    @Suppress("unused")
    @Keep
    fun onClickFontSize2(view: View?) {
        // The dialog reports a scale, which is mapped to a level. Levels 1 to 4 select
        // FONT_SIZE_VALUES and Key indexes 0 to 3; for example, level 3 uses FONT_SIZE_VALUES[2]
        // and the label "大". Any other level changes nothing.
        FontScaleSetting.showDialogV2(this, "setting", object : FontScaleSetting.OnFontScaleChangedListener {
            override fun onFontScaleChanged(scale: Float) {
                val setting = FontScaleSetting

                val stream = setting.getInfoStreamFontScaleLevel(scale)
                when (stream) {
                    4 -> {
                        setNewsFontSize(setting.FONT_SIZE_VALUES[3], 3)
                    }
                    3 -> {
                        setNewsFontSize(setting.FONT_SIZE_VALUES[2], 2)
                    }
                    2 -> {
                        setNewsFontSize(setting.FONT_SIZE_VALUES[1], 1)
                    }
                    1 -> {
                        setNewsFontSize(setting.FONT_SIZE_VALUES[0], 0)
                    }
                }
            }

            // After the dialog closes, the NewsDelegate default size and the stored label are
            // applied again, replacing whatever size the callback set.
            override fun onDismiss() {
                val defaultSize = NewsDelegate().defaultSize.toFloat()
                setNewsFontSize(defaultSize.toInt(), -1)
            }
        }
        )
    };

    /**
     * A Unit property read only for its side effect. It maps the stored "fontsize" codes reg, lrg,
     * xlg and xxl to check 0 to 3 and writes Key[check] into fontText. A missing or unknown code
     * leaves check at its previous value, initially 1, "标准".
     */
    val value: Unit
        get() {
            if ("reg" == SPUtils.getInstance().getString("fontsize")) {
                check = 0
            }
            if ("lrg" == SPUtils.getInstance().getString("fontsize")) {
                check = 1
            }
            if ("xlg" == SPUtils.getInstance().getString("fontsize")) {
                check = 2
            }
            if ("xxl" == SPUtils.getInstance().getString("fontsize")) {
                check = 3
            }
            val key = findViewById<View>(R.id.fontText) as TextView
            key.text = Key[check]
        }   //绑定大小的刷新

    private fun setNewsFontSize(size: Int, fontSize: Int) {
        // A non-negative fontSize sets the label directly; a negative one falls back to the stored
        // code through value.
        if (fontSize >= 0) {
            (findViewById<View>(R.id.fontText) as TextView).setText(Key[fontSize])
        } else{
            value
        }

        // The two tip labels are offset from the base size. With size 16, the new-version tip
        // becomes 8 and the mini-program tip becomes 14, while every other label gets 16.
        for (tv in mTvList) {
            if (tv.id == R.id.tv_new_version_tip) {
                tv.setTextSize((size - 8).toFloat())
            } else if (tv.id == R.id.tv_mini_program_tip) {
                tv.setTextSize((size - 2).toFloat())
            } else {
                tv.setTextSize(size.toFloat())
                AppLogger.log("字体大小 = " + size)
                // Runs once for each ordinary label in the list, passing the same size each time.
                titleBar!!.resetFontSize(size.toFloat())
            }
        }

    }

    @Suppress("unused")
    @Keep
    fun doUpgradeVersion(view: View?) {
        // Uses the same stored-version comparison as the upgrade dot, so the dot and this check
        // agree.
        if (this.isUpgradeRequired) {

            AppUpdater.launchUpdate(this@SettingsActivity, this.packageName, null)
        } else {
            ToastUtil.show("当前版本已是最新")
        }
    }

    @Suppress("unused")
    @Keep
    fun doFeedback(view: View?) {
        val intent = Intent(this, CommonWebActivity::class.java)
        // Passes the page through "url" and "title" extras, whereas the policy pages select
        // content with "type" and "index".
        intent.putExtra("url", "https://feedback.example/form")
        intent.putExtra("title", "意见反馈")
        startActivity(intent)
    }

    @Suppress("unused")
    @Keep
    fun onClickJoinQQGroup(view: View?) {
        val inst = this
        // The positive button tries to open the group page through joinQQGroup. A false result
        // shows a toast asking the user to install the client.
        MaterialDialog.Builder(inst)
            .theme(Theme.LIGHT)
            .title("温馨提示")
            .content("您有什么建议来QQ群和我们说说吧～")
            .positiveText("启动QQ")
            .negativeText("取消")
            .onPositive { dialog: MaterialDialog, which: DialogAction ->
                val bool = inst.joinQQGroup("YOUR_QQ_GROUP_KEY")
                if (!bool) {
                    Toast.makeText(inst, "请先安装手Q客户端", Toast.LENGTH_SHORT).show()
                }
            }
            .onNegative { _, _ -> }
            .show()
    }

    @Suppress("unused")
    @Keep
    fun jump2MiniProgram(view: View?) {
        MobclickAgent.onEvent(this, "jump_to_mini_program")
        TalkingDataSDK.onEvent(this, "跳转到小程序", null)

        // The dot is hidden and the first-visit flag cleared before the request is sent, so the
        // dot stays hidden whatever sendReq returns.
        val newTip = findViewById<View>(R.id.view_my_version_point)
        newTip.visibility = View.GONE
        SPUtils.getInstance().putBoolean(mFirstGoMiniProgramKey, false)

        // Builds a launch request that opens the release build of the mini program at
        // "pages/index/index".
        val api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = WEIXIN_XIAOCHENGXU_ID //原始ID
        req.path = "pages/index/index"                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }


    @Suppress("unused")
    @Keep
    fun doClearCache(view: View?) {
        val inst = this
        // Each confirm tap starts a new thread running ClearCache.
        AlertDialog.Builder(this)
            .setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton("取消", null)
            .setPositiveButton(
                "确定"
            ) { dialog, which -> Thread(inst.ClearCache()).start() }.show()
    }

    /**
     * Appends key to the URL-encoded query of a custom-scheme URI. If no installed app handles the
     * scheme, startActivity throws, and the catch turns that into false.
     */
    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            false
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Every call resets the configuration to defaults through updateConfiguration. Resources read
     * by this activity therefore use default values, such as a font scale of 1, rather than the
     * system settings.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /**
     * Ends the page-timing interval that onResume begins, so each resume and pause pair is logged
     * as one visit.
     */
    override fun onPause() {
        super.onPause()
        TalkingDataSDK.onPageEnd(this, "设置界面")
    }

    override fun onResume() {
        super.onResume()
        TalkingDataSDK.onPageBegin(this, "设置界面")
    }

    //清理缓存
    internal inner class ClearCache : Runnable {

        /**
         * Clears all cache, waits one second, then re-reads the size. Message 0 is posted only
         * when the size string starts with "0"; otherwise, or on any exception, the user gets no
         * feedback.
         */
        override fun run() {
            try {
                CacheManager.clearAllCache(this@SettingsActivity)
                Thread.sleep(1000)
                val cacheSize = CacheManager.getTotalCacheSize(this@SettingsActivity)
                if (cacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0)
                }
            } catch (e: Exception) {

            }

        }
    }

    companion object {
        private const val TAG = "SettingActivity"
        private const val KEY_QQ_GROUP = "YOUR_QQ_GROUP_KEY"
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                Toast.makeText(this@SettingsActivity, "清理完成", Toast.LENGTH_SHORT).show()
                try {
                    val des = findViewById<View>(R.id.tv_cache_size) as TextView
                    des.text = CacheManager.getTotalCacheSize(this@SettingsActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
