/*
 * Shows one channel's news feed inside a pull-to-refresh pager layout, loading it through NewsVM
 * and redrawing when NewsVM's mAdState reports a result. Setup runs in initData: the channel from
 * the arguments goes to the view model, the pager layout is added to the binding root, and then
 * the adapter and the scroll and refresh listeners are wired. Refresh and load-more both call
 * loadData, and the view model's mIsLoadMore flag tells the result handlers which of the two has
 * arrived. A network reconnect, a Baidu-ad switch, onResume or the shared TabVM's back click can
 * each start a refresh, mostly only when the list is empty and the fragment is resumed.
 */
package com.drasabex.app.news.mrkw.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.lib_base.utils.FastScrollListener
import com.drasabex.app.news.lib_uikit.ext.gone
import com.drasabex.app.news.lib_uikit.pull2refresh.ActionCallbackListener
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.app.AppViewModelFactory
import com.drasabex.app.news.mrkw.databinding.FragmentMyBinding
import com.drasabex.app.news.mrkw.entity.AnalysisAgent
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.ui.adapter.NewsListAdapter
import com.drasabex.app.news.mrkw.ui.widget.infostream.JryyInfoStreamPagerLayout
import com.drasabex.app.news.mrkw.util.DetailActivityHelper
import com.drasabex.app.news.mrkw.util.NetManager
import com.drasabex.app.news.mrkw.vm.NewsVM
import com.drasabex.app.news.mrkw.vm.TabVM
import com.drasabex.app.news.mrkw.vm.action.bean.AnalysisHashMap

import settings.NotificationSettings

import me.goldze.mvvmhabit.base.BaseFragment

import network.NetworkStateListener
import com.drasabex.app.news.mrkw.ui.utils.Prefs

import com.permissionx.guolindev.PermissionX

import resource.ResUtil

import logging.AppLogger

class NewsFragment : BaseFragment<FragmentMyBinding, NewsVM>(), NetworkStateListener {

    private val TAG = "资讯列表"
    /**
     * Set on the first onResume that refreshes, so only that first refresh shows the "first_enter"
     * refresh view, and later ones go through the return-to-top click.
     */
    private var isInit = false//是否已经初始化

    //列表数据
    private lateinit var mNewsAdapter: NewsListAdapter

    /**
     * Created in initNewsCard, so any call that touches it before initData has run throws for an
     * uninitialized property.
     */
    private lateinit var mNewsCardView: JryyInfoStreamPagerLayout

    private val mDetailActivityHelper = DetailActivityHelper()

    /**
     * A String argument is an action tag that is logged before refreshing; any other value counts
     * as a manual pull-down.
     */
    private val mRecyclerViewListener = object : ActionCallbackListener {
        override fun onTopPullDownRefresh(o: Any?) {
            if (o is String) {
                AnalysisAgent.uploadEvent(
                    context,
                    "refreshFromButton",
                    AnalysisHashMap.get().append("action", o)
                )
                // An unknown tag is only logged and does not refresh. For example, "first_enter"
                // from onResume logs action=first_enter and then reloads.
                if (o == "first_enter") {
                    doRefresh()
                } else if (o == "click" || o == "click_return" || o == "back") {
                    doRefresh()
                }
            } else {
                AnalysisAgent.uploadEvent(
                    context,
                    "refreshFromButton",
                    AnalysisHashMap.get().append("action", "refresh_pull_down")
                )
                doRefresh()
            }
        }

        override fun onStartSliding() {

        }

        // The return-to-top button is offered once a drag ends.
        override fun onFinishSliding() {
            //拖动时展示悬浮按钮
            mNewsCardView.showReturnTopIfNeed()
        }

    }

    /**
     * Scoped to the activity, so every channel fragment shares one TabVM; lazy creation happens on
     * first use in initChannels.
     */
    private val mTabVM by lazy {
        ViewModelProviders.of(requireActivity()).get(TabVM::class.java)
    }

    private val tabVM: TabVM
        get() = mTabVM

    companion object {
        private const val ARG_SECTION_LIST_ITEM = "section_channel"

        @JvmStatic
        fun newInstance(data: Config.Data): Fragment {
            val fragment: Fragment = NewsFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_SECTION_LIST_ITEM, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return com.drasabex.app.news.mrkw.R.layout.fragment_my
    }

    /**
     * 网络状态变化回调
     */
    override fun onNetworkStateChange(connect: Boolean) {
        // The callback can arrive after the fragment has been detached, and then nothing is done.
        if (context == null) {
            return
        }

        if (connect) {
            val infos = viewModel.mNewsList.value

            // A list that is still null counts as not loaded yet and is left alone; only an empty
            // list on a resumed fragment is reloaded.
            if (infos != null && infos.isEmpty() && lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                )
            ) {
                doRefresh()
            }
        }
    }

    override fun initParam() {
        // Paired with removeListener in onDestroyView.
        NetManager.addListener(requireContext(), this)
    }

    override fun initVariableId(): Int {
        return 3
    }

    override fun initViewModel(): NewsVM {
        val application = requireActivity().application
        val factory = AppViewModelFactory.getInstance(application)
        // Scoped to this fragment, so each channel keeps its own NewsVM and list.
        return ViewModelProviders.of(this, factory).get(NewsVM::class.java)
    }

    override fun initData() {
        // The order matters: initView uses mNewsCardView, which initNewsCard creates, and it reads
        // mChannel only after initChannels has passed the channel to the view model. Any exception
        // skips the remaining steps and is only logged.
        kotlin.runCatching {
            initChannels()
            initNewsCard()
            initView()
        }.exceptionOrNull()?.let {
            AppLogger.d(TAG, "错误 = $it")
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDetailActivityHelper.onDestroy()
        NetManager.removeListener(requireContext(), this)
    }

    private fun initNewsCard() {
        val mActivity = requireActivity()
        mNewsCardView = JryyInfoStreamPagerLayout(mActivity)
        val root = binding.root as ViewGroup
        // The pager is added as a child of the inflated root at runtime, not declared in the
        // layout.
        root.addView(mNewsCardView)
    }

    private fun initView() {
        kotlin.runCatching {
            //下拉刷新事件监听
            mNewsCardView.mPullToRefreshRecyclerView.setActionCallbackListener(
                mRecyclerViewListener
            )
            //增加滑动监听
            mNewsCardView.mPullToRefreshRecyclerView.getRecyclerView().addOnScrollListener(FastScrollListener {
                // Scrolling fast toward the end and the adapter's own load-more callback both lead
                // to doLoadMore.
                doLoadMore()
            })

            val info = viewModel.mChannel.value
            // The adapter is built only when a channel is set; if it is not, mNewsAdapter stays
            // unassigned and the later result handlers would throw.
            if (info != null) {
                mNewsAdapter =
                    NewsListAdapter(requireContext(), viewModel.mNewsList.value, mDetailActivityHelper, info)
                val mChannel =
                    requireArguments().getSerializable(ARG_SECTION_LIST_ITEM) as Config.Data
                mNewsCardView.setAdapter(mNewsAdapter)
                mNewsAdapter.setEnableLoadMore(true)
                mNewsAdapter.setOnLoadMoreListener({

                    doLoadMore()

                })
            }

        }.exceptionOrNull()?.let {
            AppLogger.d(TAG, "初始化initView失败 = $it")
        }

    }

    /**
     * 刷新列表
     */
    private fun doRefresh() {
        viewModel.loadData()
    }

    /**
     * 加载更多
     */
    private fun doLoadMore() {
        // The flag must be set before loadData so that doOnAdLoaded and doOnAdError take the
        // load-more branch.
        viewModel.mIsLoadMore = true
        viewModel.loadData(false)
    }

    /**
     * 刷新成功
     */
    private fun refreshSuccess(list: List<IBasicCPUData>) {
        // The empty check reads the view model's whole list, not the new batch. A batch of 10 over
        // a non-empty list shows "已成功推荐10条内容".
        mNewsAdapter.loadMoreComplete()
        val old = viewModel.mNewsList.value
        if (old != null && old.isEmpty()) {
            mNewsCardView.onShowEmptyView(true)
        } else {
            mNewsCardView.onRefreshSuccess("已成功推荐" + list.size + "条内容")
            AppLogger.log(
                TAG, "已成功推荐 " + viewModel.mChannel.value?.channel_name + " " + list.size + "条内容"
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun doOnAdLoaded(list: List<IBasicCPUData>?) {
        AppLogger.print("获取新数据成功${list}")
        // The loading and empty views are cleared even for a null result, which then returns
        // without touching the adapter.
        mNewsCardView.mLoadingFlashView.gone()
        mNewsCardView.onShowEmptyView(false)

        if (list == null) {
            return
        }

        if (viewModel.mIsLoadMore) {
            loadMoreSuccess()
            val k = kotlin.runCatching {
                // The new rows sit at the end, so their start is the total size minus the batch
                // size. If the list grows to 30 with a batch of 10, ten rows are inserted at 20;
                // if this throws, the whole list is redrawn.
                val loadPosition = (viewModel.mNewsList.value?.size ?: 0) - list.size

                mNewsAdapter.notifyItemRangeInserted(loadPosition, list.size)
            }
            if (k.exceptionOrNull() != null) {
                mNewsAdapter.notifyDataSetChanged()
            }
        } else {
            refreshSuccess(list)
            //刷新时
            // The refresh replaced the whole list, which may be shorter than the rows shown, so
            // the list is redrawn whole rather than told of a changed range.
            mNewsAdapter.notifyDataSetChanged()

        }
    }


    /**
     * 显示通知权限dialog
     */
    private fun showNotifyPermissionDialog() {
        val builder = AlertDialog.Builder(requireActivity())

        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.perssion_dialog, null)
        // The dialog is shown first so that its window exists, and the window's content is then
        // replaced by the custom layout.
        val dialog = builder.show()
        val window = dialog.window

        window!!.setContentView(view)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).textSize = 16f
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).textSize = 16f
        dialog.setCanceledOnTouchOutside(false)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        // Returning true consumes every key, back included, so with outside touches also ignored,
        // only the two custom buttons close the dialog.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, i, keyEvent -> true })

        val cancle = view.findViewById<TextView>(R.id.cancel)
        val ok = view.findViewById<TextView>(R.id.Ok)
        ok.setOnClickListener {
            dialog.dismiss()
            NotificationSettings.open(requireActivity())
        }
        cancle.setOnClickListener {
            dialog.dismiss()
        }

    }

    override fun initViewObservable() {
        kotlin.runCatching {
            // Each AdState subtype has one handler: errors, loaded data, leaving a landing page
            // (which releases the detail helper), and a template-ad dislike.
            viewModel.mAdState.observe(this) {

                AppLogger.log(TAG, "收到广告状态 " + viewModel.mChannel.value?.channel_name + " $it")

                if (it is NewsVM.AdState.AdError) {
                    doOnAdError(it.p0, it.p1)
                } else if (it is NewsVM.AdState.AdListData) {
                    doOnAdLoaded(it.p0)
                } else if (it is NewsVM.AdState.OnExitLp) {
                    mDetailActivityHelper.onDestroy()
                } else if (it is NewsVM.AdState.AdDisLike) {

                    //处理模板广告点击不喜欢
                    doAdDisLike(it.position)
                }

                // After every state change, a notification-permission check runs 100 ms later, and
                // is skipped if the fragment is no longer added.
                Handler().postDelayed({
                    if (isAdded) {
                        checkNotifyPermission()
                    }
                }, 100)
            }

            // Only the resumed fragment handles the shared back click. It scrolls to the top and
            // shows the refresh view tagged "back", which the pull listener counts as a refresh.
            tabVM.mFirstBackClicked.observe(this) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

                    if (it) {
                        mNewsCardView.mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back")
                    }

                }

            }
            viewModel.mTTNativeExpressAd.observe(this) {
                if (it != null) {
                    bindDislike(it)
                }
            }

        }


    }


    private fun doAdDisLike(position: Int) {
        // The item is removed from the adapter and then its position is notified.
        mNewsAdapter.remove(position)
        mNewsAdapter.notifyItemChanged(position)
    }

    private fun doOnAdError(message: String?, code: Int) {
        mNewsCardView.mLoadingFlashView.gone()
        // A failed load-more only ends the footer; a failed refresh shows the no-network message,
        // and shows the empty view if nothing is loaded.
        if (viewModel.mIsLoadMore) {
            mNewsAdapter.loadMoreFail()
        } else {
            mNewsCardView.onRefreshSuccess(ResUtil.getString(R.string.tt_toast_network_not_available))

            val infos = viewModel.mNewsList.value
            if (infos != null && infos.isEmpty()) {
                mNewsCardView.onShowEmptyView(true)
            }
        }
    }

    /**
     * 加载更多成功
     */
    private fun loadMoreSuccess() {
        mNewsAdapter.loadMoreComplete()
    }

    private fun initChannels() {
        val channel =
            requireArguments().getSerializable(ARG_SECTION_LIST_ITEM) as Config.Data
        // This is the first use of mTabVM, so the lazy TabVM is created here.
        viewModel.initNewsData(channel, mTabVM)
        viewModel.initAdManager()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log(TAG, "OnResume()")
        val list = viewModel.mNewsList.value

        // The method returns early unless the view model needs new data or the list is empty; a
        // null list counts as not empty, so it alone does not force a refresh.
        if (!viewModel.isInfoSteamDataNeedUpdate() && !(list != null && list.isEmpty())) {
            return
        }

        AppLogger.log(TAG, "刷新 " + viewModel.mChannel.value?.channel_name)
        if (!isInit) {
            //初始化，首次进入
            isInit = true
            // Uses the same "first_enter" tag that the pull listener checks.
            mNewsCardView.mPullToRefreshRecyclerView.showRefreshView("first_enter")
        } else {
            mNewsCardView.doReturnTopClick()
        }
    }

    /**
     * 权限申请
     */
    private fun checkNotifyPermission() {

        // The flag is stored only after a denial, so the request is not repeated; while it stays
        // false, every check goes through PermissionX again.
        if (!Prefs.getBoolean("notifycation_permission_open", false)) {
            PermissionX.init(this)
                .permissions(Manifest.permission.POST_NOTIFICATIONS)
                .onExplainRequestReason { scope, deniedList ->
                    //拒绝权限弹框提示
                    showNotifyPermissionDialog()
                }
                .request { allGranted, grantedList, deniedList ->
                    //被拒绝后记录，不再申请
                    if (!allGranted) {
                        Prefs.putBoolean("notifycation_permission_open", true)
                    }
                }
        }

    }

    private fun bindDislike(nativeExpressAd: TTNativeExpressAd?) {
        // When the user picks a dislike reason, the row at the position the SDK reports is
        // removed.
        nativeExpressAd?.setDislikeCallback(
            requireActivity(),
            object : TTAdDislike.DislikeInteractionCallback {


                override fun onShow() {

                }

                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    //用户选择不喜欢原因后，移除广告展示
                    //移除相关广告
                    doAdDisLike(position)
                }

                override fun onCancel() {
                }
            })
    }

    fun onBdAdChange(context: Context?, isBdAd: Boolean) {

        // The refresh runs only when isBdAd is true, a context is given, the list is empty and the
        // fragment is resumed.
        if (context != null) {
            (if (isBdAd) this else null)?.let {
                val infos = it.viewModel.mNewsList.value

                if (infos != null && infos.isEmpty() && it.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.RESUMED
                    )
                ) {
                    it.doRefresh()
                }
            }
        }
    }

}
