/*
 * Hosts a RecyclerView under a pull-down refresh header and a count-hint layout, and places all
 * three children itself from mRvTop and mHintViewTop. While the list shows its first item fully,
 * touches go through onTouchDown, onTouchMove and onTouchUp, which move mRvTop with damping. On
 * release the view either starts a refresh (setRefreshStatus plus startEnterAnim, which notify the
 * listener and hold the header open) or animates the header shut. The caller ends a refresh with
 * setRefreshComplete: the header shrinks to the hint height, the hint shows for 1500 ms, then
 * setAnim collapses both. Animations run in coroutines launched on Main under one shared job, and
 * a scroll listener caches the first visible positions and reports when sliding starts and stops.
 */
package com.drasabex.app.news.lib_uikit.pull2refresh

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drasabex.app.news.lib_uikit.R
import com.drasabex.app.news.infostream.ui.view.CustomRecyclerOnScrollListener
import com.drasabex.app.news.infostream.ui.view.DividerDecoration
import com.drasabex.app.news.lib_uikit.databinding.InfoStreamPulltorefreshRecyclerviewBinding
import com.drasabex.app.news.lib_uikit.ext.gone
import com.drasabex.app.news.lib_uikit.ext.visible
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import logging.AppLogger

class Pull2RefreshFrameLayout
/**
 * Generates the (Context) and (Context, AttributeSet) overloads, so the view can be inflated from
 * XML.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, listener: ActionCallbackListener? = null) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {

    companion object {
        /**
         * Animation durations are in milliseconds; the fast variant is used when startEnterAnim
         * gets a non-null tag.
         */
        private const val mAnimScrollUpDuration = 200
        private const val mAnimScrollUpDurationFast = 30
        private const val mAnimNormalDuration = 300
        /**
         * How long the count hint stays visible before showRefreshCountHint collapses it.
         */
        private const val mTipVisibleDuration = 1500
        private const val mDividerSize = 1
        private const val mNumColumns = 1
        private const val mOrientation = RecyclerView.VERTICAL
    }

    // Receives sliding start and finish events and onTopPullDownRefresh; while null, those events
    // are dropped.
    var mListener: ActionCallbackListener? = listener
    private var layoutManager:RecyclerView.LayoutManager? = null
    private var mMarginLeft = 0
    private var mMarginRight = 0
    private var mDividerColor = 0
    private var mDividerDecoration: DividerDecoration? = null
    private var mDividerDrawable:Drawable? = null
    private var mItemDrawable:Drawable? = null
    private var mUseStaggerLayout = false
    private var mContext:Context? = null
    private var mPullRefreshAdapter : RecyclerView.Adapter<*>? = null

    // Parent of every coroutine this view launches; coroutineContext pairs it with Main, so a bare
    // launch runs on the UI thread.
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Main + job

    // The first access inflates the layout into this view, which adds the header, list and tip
    // children that doLayout positions.
    private val binding: InfoStreamPulltorefreshRecyclerviewBinding by lazy { InfoStreamPulltorefreshRecyclerviewBinding.inflate(LayoutInflater.from(context),this) }
    // This is the manager the RecyclerView actually uses, attached in initRecyclerView; the
    // nullable layoutManager field is separate.
    private val mLayoutManager by lazy { InfoStreamLinearLayoutManager(context) }
    // doLayout finds this header by its R.id.refreshing id.
    internal val mInfoHeaderLayout:LinearLayout by lazy { binding.refreshing.root }
    private val mTipLayout: TipParentLayout by lazy {  binding.tipParentLayout }
    private val mTipView: TextView by lazy { binding.refreshing.refreshTip  }
    // The header height held while a refresh runs.
    internal val mTipHeight: Float by lazy { context.resources.getDimension(R.dimen.jryy_info_stream_tip_view_hight) }
    private val mMaxRefreshDistance: Float by lazy { resources.getDimension(R.dimen.jryy_info_stream_max_refresh_distance) }
    // Equal to mMaxRefreshDistance, so the release threshold matches the point where the text
    // switches to "release" (>= here, > there).
    private val mMinRefreshHeight: Float by lazy { mMaxRefreshDistance }
    private val mHintHeight: Int by lazy { resources.getDimension(R.dimen.jryy_info_stream_rv_tip_view_height).toInt() }
    private val mScaledTouchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    // Kept current by the scroll listener; touch handling only runs while the first completely
    // visible position is 0, that is, while the list is at its top.
    private var mFindFirstVisibleItemPosition = 0
    private var mFindFirstCompletelyVisibleItemPosition = 0
    // mDownY is the y at ACTION_DOWN; mFinalDragY is the last y already applied to mRvTop.
    private var mDownY = 0f
    private var mFinalDragY = 0f
    private var mIsDragging = false
    private var mIsRefreshing = false
    private var mIsScrolling = false
    // The y where the header ends and the RecyclerView begins; 0 means the header is closed.
    internal var mRvTop = 0f
    internal var mHintViewTop = 0f

    // With mMaxRefreshDistance at 100 px, rvTop 120 shows the release text and rvTop 100 still
    // shows the pull text.
    private fun changeHeaderViewState(rvTop: Float) {
        runCatching {
            if (rvTop > mMaxRefreshDistance) {
                mTipView.text = resources.getString(R.string.jryy_info_stream_release_to_refresh)
            } else {
                mTipView.text = resources.getString(R.string.jryy_info_stream_pull_to_refresh)
            }
        }
    }

    // Calls no super and ignores the given bounds, so each requestLayout after mRvTop or
    // mHintViewTop changes re-places the children through doLayout.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        doLayout()
    }

    // The header spans 0 to rvTop, so its height follows the drag; the list keeps its measured
    // height but is pushed down by rvTop; the tip sits at mHintViewTop. Children matching none of
    // these cases are left unlaid.
    private fun doLayout() {
        runCatching {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                val rvTop = mRvTop.toInt()

                when {
                    child.id == R.id.refreshing -> {
                        child.layout(paddingLeft, 0, child.measuredWidth + paddingLeft, rvTop)
                    }

                    child   is RecyclerView     -> {
                        child.layout(paddingLeft, rvTop, child.measuredWidth + paddingLeft, rvTop + child.measuredHeight)
                    }

                    child   is TipParentLayout     -> {
                        val top = mHintViewTop.toInt()
                        child.layout(paddingLeft, top, paddingLeft + child.measuredWidth, child.measuredHeight + top)
                    }
                }
            }
        }
    }

    fun setHintText(text: String?) {
        text?.let { mTipLayout.setText(it) }
    }

    // Runs on every scroll callback so the touch gate sees fresh positions.
    private fun doScrlled() {
        mFindFirstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
        mFindFirstCompletelyVisibleItemPosition =
                mLayoutManager.findFirstCompletelyVisibleItemPosition()
    }

    // mIsScrolling makes each idle-to-moving change fire onStartSliding once and the return to
    // idle fire onFinishSliding once; a change from dragging to settling fires nothing.
    private fun doScrollStateChanged(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mIsScrolling) {
                mListener?.onFinishSliding()
                mIsScrolling = false
            }
        } else {
            if (!mIsScrolling) {
                mListener?.onStartSliding()
                mIsScrolling = true
            }
        }
    }

    private val recyclerViewOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            doScrollStateChanged(newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            doScrlled()
        }
    }

    // Queries the layout manager live instead of reading the cached field.
    fun getFirstVisibleItemPosition(): Int {
        return mLayoutManager?.findFirstVisibleItemPosition()!!
    }

    // Counts the child views attached to the RecyclerView, not adapter items.
    fun getItemViewCount() = binding.recyclerView.childCount

    // Shrinks the header from its current height to mHintHeight over 300 ms, leaving room for the
    // count hint.
    private fun hideHeaderViewAnim() {
        runCatching {
            launch(Main) {
                val animator = ValueAnimator.ofFloat(mRvTop, mHintHeight.toFloat())
                animator.addUpdateListener { valueAnimator ->
                    mRvTop = valueAnimator.animatedValue as Float
                    requestLayout()
                }
                animator.doOnEnd { mInfoHeaderLayout.visible() }
                animator.doOnCancel { mInfoHeaderLayout.visible() }
                animator.duration = mAnimNormalDuration.toLong()
                animator.start()
            }
        }
    }

    // Clears mIsRefreshing at once, so a new pull can start a refresh while the hint sequence is
    // still animating.
    fun setRefreshComplete() {
        runCatching {
            hideHeaderViewAnim()
            showRefreshCountHint()
            setIsRefreshing(false)
        }
    }

    // Must run on the main thread; the scroll listener is wrapped in
    // CustomRecyclerOnScrollListener rather than added directly.
    private suspend fun initRecyclerView() {
        runCatching {
            binding.recyclerView.apply {
                layoutManager = mLayoutManager
                addOnScrollListener(CustomRecyclerOnScrollListener(this, recyclerViewOnScrollListener))
            }
        }
    }

    // Once latched true, this stays true until onTouchUp or onTouchDown clears it. An upward move
    // is rejected while the list top is at 0, so ordinary upward scrolling stays with the list.
    // Example: slop 24, down at 100, move to 130 gives 30 > 24, so the drag starts and mFinalDragY
    // becomes 130, which keeps the slop distance out of the header height.
    private fun isDragging(currentDragY: Float): Boolean {
        return try {
            if (mIsDragging) {
                return true
            }
            val realDragY = currentDragY - mDownY
            if (realDragY < 0 && binding.recyclerView.top <= 0) {
                return false
            }
            if (abs(realDragY) > mScaledTouchSlop) {
                mIsDragging = true
                mFinalDragY = currentDragY
                return true
            }
            false
        } catch (ignore: Throwable) {
            false
        }
    }

    // Example: mRvTop 0, mFinalDragY 130, finger at 166 gives 0 + 36 / 1.8 = 20. The method
    // returns true only while the header is open, which claims the gesture. At 0 it returns false
    // without moving mFinalDragY, so the list gets the event back.
    private fun onTouchMove(event: MotionEvent): Boolean {
        return try {
            val currentDragY = event.y
            if (!isDragging(currentDragY)) {
                return false
            }
            // damp the finger movement so the header follows more slowly
            var refreshHeight = (mRvTop + (currentDragY - mFinalDragY) / 1.8).toFloat()
            if (refreshHeight <= 0) {
                refreshHeight = 0f
            }
            mRvTop = refreshHeight
            mInfoHeaderLayout.visible()
            // During a refresh the header keeps its "refreshing" text.
            if (!mIsRefreshing) {
                changeHeaderViewState(mRvTop)
            }
            requestLayout()
            if (mRvTop > 0) {
                mFinalDragY = currentDragY
                return true
            }
            false
        } catch (ignore: Throwable) {
            false
        }
    }

    // The return value says whether a drag was in progress, so onTouchEvent consumes the up only
    // after a drag. A release below the threshold during a refresh leaves mRvTop where the finger
    // left it.
    private fun onTouchUp(): Boolean {
        val wasDragging = mIsDragging
        try {
            if (mRvTop >= mMinRefreshHeight) {
                setRefreshStatus(null)
                startEnterAnim(null)
            } else if (!mIsRefreshing) {
                startExitAnim()
            }
            mIsDragging = false
        } catch (ignore: Throwable) {
        }
        return wasDragging
    }

    // Collapses the header and the hint together: the hint top tracks mRvTop - mHintHeight, so
    // with both at 40 it slides from 0 to -40. The end or cancel handler hides the hint and clears
    // the refreshing flag.
    private fun setAnim() {
        launch(Main) {
            val animator = ValueAnimator.ofFloat(mRvTop, 0f)
            animator.addUpdateListener { valueAnimator ->
                mRvTop = valueAnimator.animatedValue as Float
                mHintViewTop = mRvTop - mHintHeight
                requestLayout()
            }
            animator.doOnEnd {
                mTipLayout.gone()
                setIsRefreshing(false)
                mHintViewTop = 0f
            }
            animator.doOnCancel {
                mTipLayout.gone()
                setIsRefreshing(false)
                mHintViewTop = 0f
            }
            animator.duration = mAnimNormalDuration.toLong()
            animator.start()
        }
    }

    // A null tag means a finger release and gets 200 ms; a non-null tag means a refresh started in
    // code and gets 30 ms. The end and cancel handlers pin mRvTop to exactly mTipHeight.
    private fun startEnterAnim(tag: Any?) {
        runCatching {
            launch(Main) {
                val animator = ValueAnimator.ofFloat(mRvTop, mTipHeight)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener { valueAnimator ->
                    mRvTop = valueAnimator.animatedValue as Float
                    requestLayout()
                }
                animator.doOnEnd {
                    mRvTop = mTipHeight
                    requestLayout()
                }
                animator.doOnCancel {
                    mRvTop = mTipHeight
                    requestLayout()
                }
                // A null tag means a finger release and gets 200 ms; a non-null tag means a
                // refresh started in code and gets 30 ms.
                if (tag == null) {
                    animator.duration = mAnimScrollUpDuration.toLong()
                } else {
                    animator.duration = mAnimScrollUpDurationFast.toLong()
                }
                animator.start()
            }
        }
    }

    // Closes the header to 0 after a short release; the header stays visible so the next pull
    // shows it at once.
    private fun startExitAnim() {
        runCatching {
            launch(Main) {
                val animator = ValueAnimator.ofFloat(mRvTop, 0f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener { valueAnimator ->
                    mRvTop = valueAnimator.animatedValue as Float
                    requestLayout()
                }
                animator.doOnEnd { mInfoHeaderLayout.visibility = VISIBLE }
                animator.doOnCancel {
                    mInfoHeaderLayout.visibility = VISIBLE
                }
                animator.duration = mAnimScrollUpDuration.toLong()
                animator.start()
            }
        }
    }

    // The mIsRefreshing guard notifies the listener once per refresh, even if the refresh is
    // triggered again; the tag is passed through unchanged.
    private fun setRefreshStatus(tag: Any?) {
        runCatching {
            launch(Main) {
                mTipView.text = resources.getString(R.string.jryy_info_stream_refreshing)
                mInfoHeaderLayout.visible()
                if (!mIsRefreshing) {
                    setIsRefreshing(true)
                    mListener?.onTopPullDownRefresh(tag)
                }
            }
        }
    }

    // Shows the hint at the top, then after 1500 ms either hides it at once if a drag is active,
    // or animates it away with setAnim.
    private fun showRefreshCountHint() {
        runCatching {
            launch(Main) {
                mTipLayout.visible()
                mHintViewTop = 0f
                requestLayout()
                postDelayed({
                    if (mIsDragging) {
                        setIsRefreshing(false)
                        mTipLayout.gone()
                    } else {
                        setAnim()
                    }
                }, mTipVisibleDuration.toLong())
            }
        }
    }

    internal fun setIsRefreshing(isRefreshing: Boolean) {
        mIsRefreshing = isRefreshing
    }

    // Handles only DOWN and MOVE here; returning true on a qualifying move takes the gesture from
    // the RecyclerView, so the up arrives in onTouchEvent.
    @SuppressLint("RestrictedApi")
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        runCatching {
            if (mFindFirstCompletelyVisibleItemPosition == 0 && ev != null) {
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        onTouchDown(ev)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (onTouchMove(ev)) {
                            return true
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    // y is read before launching because the coroutine runs after this dispatch returns, by which
    // time the event may be recycled.
    private fun onTouchDown(event: MotionEvent) {
        val downY = event.y
        launch(Main) {
            runCatching {
                mIsDragging = false
                mDownY = downY
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        runCatching {
            if (mFindFirstCompletelyVisibleItemPosition == 0 && ev != null) {
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        onTouchDown(ev)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (onTouchMove(ev)) {
                            return true
                        }
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        if (onTouchUp()) {
                            return true
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    // The adapter goes straight to the inner RecyclerView.
    fun setAdapter(infoStreamAdapters: RecyclerView.Adapter<*>) {
        mPullRefreshAdapter = infoStreamAdapters
        binding.recyclerView.adapter = infoStreamAdapters
    }

    fun setActionCallbackListener(listener: ActionCallbackListener) {
        mListener = listener
    }

    fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    // Jumps the list to the top and opens the header with the fast enter animation, passing the
    // tag to onTopPullDownRefresh.
    fun scrollToTopAndShowRefreshView(tag: Any) {
        runCatching {
            binding.recyclerView.scrollToPosition(0)
            showRefreshView(tag)
        }
    }

    private fun setDivider() {
        val dividerDrawable = mDividerDrawable
        mDividerDecoration = if(dividerDrawable != null){
            DividerDecoration(mContext, mOrientation, dividerDrawable,mDividerSize, mMarginLeft, mMarginRight)
        }else{
            DividerDecoration(mContext, mOrientation, mDividerColor, mDividerSize, mMarginLeft,mMarginRight)
        }
    }
    // Picks a single-column grid unless mUseStaggerLayout is set; with mOrientation fixed at
    // VERTICAL, the two-argument GridLayoutManager branch is the one taken.
    private fun setLayoutManager() {
        layoutManager = if (!mUseStaggerLayout) {
            if (mOrientation == RecyclerView.VERTICAL)
                GridLayoutManager(mContext, mNumColumns)
            else
                GridLayoutManager(mContext, mNumColumns, mOrientation, false)
        }else {
            StaggeredGridLayoutManager(mNumColumns, mOrientation)
        }
    }

    // With a null tag the enter animation runs at the normal 200 ms.
    fun showRefreshView(tag: Any?) {
        runCatching {
            setRefreshStatus(tag)
            startEnterAnim(tag)
        }
    }

    // Also refreshes the cached position that gates pull handling.
    fun scrollToPosition(position: Int) {
        runCatching {
            mLayoutManager.scrollToPosition(position)
            mFindFirstCompletelyVisibleItemPosition =
                    mLayoutManager.findFirstCompletelyVisibleItemPosition()
        }
    }

    // Logs on IO, then switches to Main to attach the layout manager and scroll listener; the
    // first binding access there inflates the layout.
    init {
        launch(Dispatchers.IO) {
            AppLogger.log("init")
            withContext(Main) {
                initRecyclerView()
            }
        }
    }

}
