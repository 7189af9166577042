/*
 * Shows a paged feed of content items from the Baidu NativeCPUManager in a list, with a search box
 * that opens RecommendChannelActivity for a hot word. onCreateView builds the views, manager and
 * adapter once, then sets isInit. The first request runs only when setParam finds the fragment
 * both initialised and visible and not yet loaded; it goes setParam → setDates → init → loadAd.
 * Results come back through onAdLoaded, which appends them to nrAdList and hands the whole list to
 * the adapter. Load-more and network recovery raise mPageIndex and call loadAd again.
 */
package com.drasabex.app.news.mrkw.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.ui.activity.RecommendChannelActivity
import com.drasabex.app.news.mrkw.ui.activity.TabActivity
import com.drasabex.app.news.mrkw.ui.adapter.HotAdapter
import com.drasabex.app.news.mrkw.ui.widget.RefreshAndLoadMoreView

import com.drasabex.app.news.infostream.app.config.SPUtils
import logging.AppLogger

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Serves as the NativeCPUManager callback target, so every load result or error comes back into
 * this class, and as the row click listener for HotAdapter.
 */
class HotFragment : Fragment(), NativeCPUManager.CPUAdListener, HotAdapter.OnItemClickListener {
    /**
     * isInit, isLoadOver and isOnVisible gate the first load in setParam: built, not yet loaded,
     * and visible must all hold.
     */
    var isInit = false
    var isLoadOver = false
    var isOnVisible = false
    var manager: NativeCPUManager? = null
    var root: View? = null

        companion object{
            var mChannels:List<Config.Data>?=null
        private const val TAG="HotFragment"
        private const val ARG_SECTION_NUMBER = "section_number"
        @JvmStatic
        fun newInstance(sectionNumber: Int): HotFragment {
            AppLogger.info(TAG,"newInstance: $sectionNumber")
            val fragment = HotFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }


    private lateinit var editText: EditText
    private var isDark=false
    private var listView: ListView? = null
    private var mCpuManager: NativeCPUManager? = null
    private var mHotAdapter: HotAdapter? = null
    private  var mLocknews="0"

    private  val YOUR_APP_ID="your_app_id"
    /** 页面ID  */
    private  val mChannelId=1090;
    /** 开始页码  */
    private var mPageIndex = 1

    /**
     * Holds every page received so far; the adapter always gets this whole list, not just the
     * newest page.
     */
    private val nrAdList: MutableList<IBasicCPUData> = ArrayList()
    private lateinit var mllHotContainer : LinearLayout
    private lateinit var refreshAndLoadMoreView: RefreshAndLoadMoreView
    private val lists: MutableList<IBasicCPUData> = ArrayList()
    private lateinit var textView: TextView
    private lateinit var text_deleteIcon: ImageView
    private var index = 1
    /**
     * Overwritten from the "fontsize" preference and passed to the adapter and to
     * RecommendChannelActivity as "textSize".
     */
    private var mDefaultTextSize: Int = 23;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays 1 when the fragment was created without arguments.
        index = 1
        if (arguments != null) {
            index = requireArguments().getInt(ARG_SECTION_NUMBER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLogger.info(TAG,"onCreateView: $index")

        // The root view is kept, so later onCreateView calls reuse it without rebuilding or
        // rewiring listeners.
        if (root==null) {
            root = View.inflate(activity, R.layout.fragment_hot, null)
            // 加载资源ID
            editText = root!!.findViewById(R.id.hot_et)
            textView = root!!.findViewById(R.id.hot_search)
            text_deleteIcon = root!!.findViewById(R.id.hot_text_delete)
            text_deleteIcon.visibility = View.GONE
            text_deleteIcon.setOnClickListener {
                editText?.setText("")
                text_deleteIcon.visibility = View.GONE
            }
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners get a 40px rounding.
            val roundRectShape : RoundRectShape =
                    RoundRectShape(floatArrayOf(40f,40f,40f,40f,0f,0f,0f,0f), null, null);
            val shapeDrawable : ShapeDrawable = ShapeDrawable(roundRectShape);
            shapeDrawable.paint.color = if(isDark) Color.BLACK else Color.WHITE;
            mllHotContainer = root!!.findViewById(R.id.ll_hotContainer)
            mllHotContainer.background = (shapeDrawable);
            refreshAndLoadMoreView = root!!.findViewById(R.id.hot_lv) as RefreshAndLoadMoreView
            // Pull-to-refresh is off, so only the load-more path requests data.
            refreshAndLoadMoreView.setCanRefresh(false)
            val refreshListView = refreshAndLoadMoreView.listView
            refreshListView.setDividerHeight(2)
            refreshListView.setPadding(0, 20, 0, 20)
            refreshAndLoadMoreView.setLoadAndRefreshListener(object : RefreshAndLoadMoreView.LoadAndRefreshListener {
                override fun onRefresh() {}
                override fun onLoadMore() {
                    // The page is raised before the request, e.g. after page 1 has loaded,
                    // reaching the bottom asks for page 2.
                    mPageIndex++
                    loadAd(mPageIndex)

                }
                override fun scroll_top(y: Int) {}
            })

            // Acts only on the key-down half of Enter, so one press opens the screen once;
            // returning false for other keys lets the EditText handle them normally.
            editText!!.setOnKeyListener { _, keyCode, event ->
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN){
                    //收起键盘
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
                    var hotWord = editText!!.text.toString().trim()
                    if (TextUtils.isEmpty(hotWord)){
                        //第一次进入展示默认推广信息/用户从未输入任何热词时按回车键
                        hotWord =  editText!!.hint.toString().trim();
                    }
                    val intent = Intent(activity,RecommendChannelActivity::class.java)
                    intent.putExtra("hotWord", hotWord)
                    intent.putExtra("isdark",isDark)
                    intent.putExtra("textSize",mDefaultTextSize)
                    startActivity(intent)
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            //TextWatch监听EditText中文本的变换
            editText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // The clear icon is visible only while the field holds text.
                override fun afterTextChanged(s: Editable) {
                    val loginPhone = s.length
                    if (loginPhone > 0){
                        text_deleteIcon.visibility = View.VISIBLE
                    }else{
                        text_deleteIcon.visibility = View.GONE
                    }
                }
            })

            val refreshListView2 = refreshAndLoadMoreView.listView
            // Same launch as the Enter path, but the keyboard is not hidden here.
            textView!!.setOnClickListener {
                val intent = Intent(activity,RecommendChannelActivity::class.java)
                var hotWord = editText!!.text.toString().trim()
                if (TextUtils.isEmpty(hotWord)){
                    //第一次进入展示默认推广信息/用户从未输入任何热词时点击搜索按钮
                    hotWord =  editText!!.hint.toString().trim();
                }
                intent.putExtra("hotWord", hotWord)
                intent.putExtra("isdark",isDark)
                intent.putExtra("textSize",mDefaultTextSize)
                startActivity(intent)
            }
            AppLogger.info(TAG,"onCreateView: ${TabActivity.DEFAULT_APPSID}")
            mCpuManager = NativeCPUManager(activity, TabActivity.DEFAULT_APPSID, this)
            // Mapping: "reg" gives 13, "lrg" 18, "xlg" and "xxl" 23; any other value keeps the
            // current size.
            val fontSize = SPUtils.getInstance().getString("fontsize")
            if (fontSize == "reg") {
                mDefaultTextSize  = 13
            }
            if (fontSize == "lrg") {
                mDefaultTextSize  = 18
            }
            if (fontSize == "xlg") {
                mDefaultTextSize  = 23
            }
            if (fontSize == "xxl") {
                mDefaultTextSize  = 23
            }
            // The adapter is built with the size read just above, before any data is requested.
            mHotAdapter = HotAdapter(activity, isDark,mDefaultTextSize)
            mHotAdapter!!.setOnItemClickListener(this)
            refreshListView2.adapter = mHotAdapter


            // Setting isInit before setParam means the first load starts here only if the fragment
            // is already visible.
            isInit = true
            setParam()
        }
        // Runs once the lifecycle reaches resumed, marking the fragment visible and retrying
        // setParam; isLoadOver stops a second load when this runs again on a recreated view.
        lifecycleScope.launchWhenResumed {
            isOnVisible = true
            setParam()
        }

        return root
    }
    //去加载数据
    private fun setDates() {
        AppLogger.debug("=====","加载数据")
        init()
    }

    //是否去加载数据
    private fun setParam() {
        // Example: created while hidden, this call does nothing; a later setUserVisibleHint(true)
        // or resume triggers the one and only initial load.
        if (isInit && !isLoadOver && isOnVisible) {
            isLoadOver = true
            setDates()
        }
    }
    /**
     * A fresh request is built for every page, so preference changes apply to the next load.
     */
    fun loadAd(pageIndex: Int) {
        val request = CPUAdRequest.Builder()
        request.setDownloadAppConfirmPolicy(1)
       // The user id is made once: a random UUID without hyphens, cut to its first 16 characters,
       // then saved so all later requests reuse it.
       var outerId=SPUtils.getInstance().getString("outerId");
        if (TextUtils.isEmpty(outerId)){
            val randomUUID = UUID.randomUUID()
            val stringUUID = randomUUID.toString().replace("-", "").substring(0, 16);
            SPUtils.getInstance().putString("outerId",stringUUID);
            outerId=stringUUID;
        }

        request.setCustomUserId(outerId)
                .setSubChannelId(TabActivity.SUBCHANNELID)
        // 设置详情页字体大小
        val fontStr = SPUtils.getInstance().getString("fontsize")
        // EXTRA_LARGE is the default for unmatched preference values; each matching branch also
        // updates mDefaultTextSize for later launches.
        request.setLpFontSize(CpuLpFontSize.EXTRA_LARGE)
        if (fontStr == "reg") {
            mDefaultTextSize =13
            request.setLpFontSize(CpuLpFontSize.SMALL)
        }
        if (fontStr == "lrg") {
            mDefaultTextSize =18
            request.setLpFontSize(CpuLpFontSize.REGULAR)
        }
        if (fontStr == "xlg") {
            mDefaultTextSize =23
            request.setLpFontSize(CpuLpFontSize.EXTRA_LARGE)
        }
        if (fontStr == "xxl") {
            mDefaultTextSize =30
            request.setLpFontSize(CpuLpFontSize.XX_LARGE)
        }
        request.setListScene(19)
        val enableRecommend: Boolean =
                SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        AppLogger.info(TAG,"init: $enableRecommend")
        // The recommend switch defaults to on, which sends "locknews" as "1"; off sends "0".
        val locknews=if (enableRecommend) "1" else "0"
        mLocknews=locknews;

        request.addExtra("locknews", locknews)
        mCpuManager!!.setRequestParameter(request.build())
        // Requests time out after 10,000 ms.
        mCpuManager!!.setRequestTimeoutMillis(10000)

        // Requests the given page of channel 1090.
        mCpuManager!!.loadAd(pageIndex, mChannelId,true)
    }


    override fun onAdLoaded(list: List<IBasicCPUData>) {
        for (data in list) {
            AppLogger.info(TAG, "getView: " + data.desc)
            AppLogger.info(TAG, "数据的类型: " + data.type)
            AppLogger.info(TAG, "标题: " + data.title)
            AppLogger.info(TAG, "作者，来源: " + data.author)
            AppLogger.info(TAG, "图标url: " + data.iconUrl)
            AppLogger.info(TAG, "描述: " + data.desc)
            AppLogger.info(TAG, "下载类广告: " + data.isNeedDownloadApp)
        }
        // nrAdList is cleared only while a refresh is running, so load-more pages are appended.
        if (refreshAndLoadMoreView.isRefreshing()) {
            nrAdList.clear()
        }
        // An empty page leaves the adapter untouched, but the hint update and footer hiding below
        // still run.
        if (list.size > 0) {
            nrAdList.addAll(list)
            mHotAdapter!!.setData(nrAdList)
        }

        // After every successful callback, the adapter's hint is copied into the search box.
        editText!!.hint = mHotAdapter!!.hint
        refreshAndLoadMoreView.hideLoadMore()
    }
    //广告失败
    override fun onAdError(msg: String, code: Int) {
        // mPageIndex is not rolled back on error, so the next load-more asks for the page after
        // the failed one.
        refreshAndLoadMoreView.hideLoadMore()
    }


    override fun onLpCustomEventCallBack(data: HashMap<String, Any>, dataPostBackListener: NativeCPUManager.DataPostBackListener) {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {}
    override fun onExitLp() {}
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * When the network is back, the page is raised before loading, e.g. from 2 to request 3;
     * without a network it only logs.
     */
    fun onBdAdChange(context: Context, isNetworkConnected: Boolean) {
        if (isNetworkConnected){
            loadAd(++mPageIndex);
        }else{
            AppLogger.info(TAG, "onNetworkStateChange: " + "请检查网络");
        }

    }

    /**
     * A row click opens the search screen for that row's hot word, with the current theme flag and
     * text size.
     */
    override fun onClick(iBasicCPUData: IBasicCPUData, view: View) {
        val hotWord = iBasicCPUData.hotWord
        val intent = Intent(activity,RecommendChannelActivity::class.java)
        intent.putExtra("hotWord", hotWord)
        intent.putExtra("isdark",isDark)
        intent.putExtra("textSize",mDefaultTextSize)
        startActivity(intent)
    }

    override fun onDisLikeAdClick(position: Int, reason: String) {

    }

    /**
     * Hiding sets isOnVisible false, but once isLoadOver is set, showing again never reloads.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        isOnVisible = isVisibleToUser
        setParam()
    }

    /**
     * On the first call mPageIndex is still 1, so this fetches the first page.
     */
    private fun init() {
        loadAd(mPageIndex)
    }

}
