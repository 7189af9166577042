/*
 * Implements the Baidu IBasicCPUData interface without any content of its own. Every getter
 * returns zero, false, an empty string or an empty JSON object or list, except getType. Every
 * action method does nothing. The three mutable fields let an item stored as IBasicCPUData carry a
 * TTNativeExpressAd, a Baidu ExpressResponse and a View.
 */
package com.drasabex.app.news.mrkw.ui.bean

import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import org.json.JSONArray
import org.json.JSONObject

class TTAdData : IBasicCPUData {
    /**
     * Null until a caller sets it. Nothing in this class reads it, so whoever holds the item must
     * take the ad from here.
     */
    var mTtNativeExpressAd: TTNativeExpressAd? = null
    /**
     * Counterpart of the field above for a Baidu express ad; nothing ties the two together, so
     * either or both may be null.
     */
    var mBdNativeExpressAd: ExpressResponse? = null

    /**
     * View for this item, which callers set and read; this class never touches it.
     */
    var view: View? = null

    /**
     * Builds a new empty JSONObject on each call, so changes made to the result are not kept.
     */
    override fun getExtra(): JSONObject {
        return JSONObject()
    }

    override fun getReadCounts(): Int {
        return 0
    }

    override fun getPlayCounts(): Int {
        return 0
    }

    override fun getDislikeReasons(): JSONArray {
        return JSONArray()
    }

    override fun getVUrl(): String {
        return ""
    }

    override fun getCommentCounts(): Int {
        return 0
    }

    override fun getDuration(): Int {
        return 0
    }

    override fun getScore(): Double {
        return 0.0
    }

    override fun getAdWidth(): Int {
        return 0
    }

    override fun getPresentationType(): Int {

        return 0
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getCtime(): Long {
        return 0L
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun getAuthor(): String {
        return ""
    }

    /**
     * Ignores the reasons, so a dislike on this item has no effect here.
     */
    override fun markDislike(p0: Array<out String>?) {

    }

    override fun getAppVersion(): String {
        return ""
    }

    override fun getActionType(): Int {
        return 0
    }

    override fun getAdLogoUrl(): String {
        return ""
    }

    override fun getContentClickUrl(): String {
        return ""
    }

    override fun getHotId(): Long {
        return 0
    }

    override fun getUpdateTime(): String {
        return ""
    }

    override fun getAdHeight(): Int {
        return 0
    }

    override fun getThumbUrl(): String {
        return ""
    }

    override fun getLabel(): String {
        return ""
    }

    /**
     * A new empty list on each call; adding to it does not change what the next call returns.
     */
    override fun getImageUrls(): MutableList<String> {
        return mutableListOf()
    }

    override fun getAppPrivacyUrl(): String {
        return ""
    }

    override fun getDownloadStatus(): Int {
        return 0
    }

    override fun setStatusListener(p0: IBasicCPUData.CpuNativeStatusCB?) {

    }

    override fun getContentAttributesList(): MutableList<Int> {
        return mutableListOf()
    }

    /**
     * This is the only getter here whose value differs from a default, so this string is what sets
     * these items apart.
     */
    override fun getType(): String {
        return "TTAd"
    }

    override fun getImage(): String {
        return ""
    }

    override fun getAppPermissionUrl(): String {
        return ""
    }

    override fun getBrandName(): String {
        return ""
    }

    override fun handleClick(p0: View?, vararg p1: Any?) {

    }

    override fun cancelAppDownload() {

    }

    override fun handleCreativeView(p0: View?) {

    }

    override fun isCanGoLp(): Boolean {
        return false
    }

    override fun getBaiduLogoUrl(): String {
        return ""
    }

    /**
     * Ignores the views and the callback, so no click or status events are registered through this
     * object.
     */
    override fun registerViewForInteraction(
        p0: View?,
        p1: MutableList<View>?,
        p2: MutableList<View>?,
        p3: IBasicCPUData.CpuNativeStatusCB?
    ) {

    }

    override fun getStyleTypeCpu(): Int {
        return 0
    }

    override fun getAttribute(): Int {
        return 0
    }

    override fun handleDislikeClick(p0: View?, p1: Int) {

    }

    override fun onImpression(p0: View?) {

    }

    override fun getDesc(): String {
        return ""
    }

    override fun getThumbHeight(): Int {
        return 0
    }

    override fun getSmallImageUrls(): MutableList<String> {
        return mutableListOf()
    }

    override fun isAutoplay(): Boolean {
        return false
    }

    override fun isTop(): Boolean {
        return false
    }

    override fun getChannelName(): String {
        return ""
    }

    override fun getHotWord(): String {
        return ""
    }

    override fun getAppPackageName(): String {
        return ""
    }

    override fun isNeedDownloadApp(): Boolean {
        return false
    }

    override fun clickHotItem(p0: View?) {

    }

    override fun getThumbWidth(): Int {
        return 0
    }

    override fun getChannelId(): String {
        return ""
    }

    override fun getAppPublisher(): String {
        return ""
    }

    override fun pauseAppDownload() {

    }
}
