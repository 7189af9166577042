/*
 * Lets an express ad object take a place where an IBasicCPUData is expected. Only getType and the
 * four mutable fields carry data. Every other getter returns an empty string, an empty collection,
 * an empty JSON value, zero or false. Every callback and interaction method does nothing. Callers
 * set the Baidu ExpressResponse or the TTNativeExpressAd, the view and isRender themselves, and
 * nothing in this class checks or links those fields.
 */
package com.drasabex.app.news.mrkw.entity

import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import org.json.JSONArray
import org.json.JSONObject

class TTAdData : IBasicCPUData {
    /**
     * Starts false, and no method here changes it, so whoever renders the view must update it.
     */
    var isRender = false
    /**
     * Stays null unless a caller stores a Baidu express response, and no method here reads it.
     */
    var mBdNativeExpressAd: ExpressResponse? = null
    /**
     * Stays null unless a caller stores one, and no method here reads it.
     */
    var mTtNativeExpressAd: TTNativeExpressAd? = null
    var view: View? = null
    /**
     * The same constant for every instance, so this is the only getter that marks the object apart
     * from content items.
     */
    override fun getType(): String {
        return "TTAd"
    }

    override fun markDislike(ss: Array<String>?) {

    }

    /**
     * Builds a new empty array on each call, so anything added to the result is lost.
     */
    override fun getDislikeReasons(): JSONArray {
        return JSONArray()
    }

    /**
     * Builds a new empty list on each call, and nothing added to it is kept.
     */
    override fun getImageUrls(): List<String> {
        return ArrayList()
    }

    override fun getSmallImageUrls(): List<String> {
        return ArrayList()
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getDesc(): String {
        return ""
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun getBrandName(): String {
        return ""
    }

    override fun getActionType(): Int {
        return 0
    }

    override fun getAppVersion(): String {
        return ""
    }

    override fun getAppPrivacyUrl(): String {
        return ""
    }

    override fun getAppPublisher(): String {
        return ""
    }

    override fun getAppPermissionUrl(): String {
        return ""
    }

    override fun getAppPackageName(): String {
        return ""
    }

    override fun getAdLogoUrl(): String {
        return ""
    }

    override fun getBaiduLogoUrl(): String {
        return ""
    }

    override fun getImage(): String {
        return ""
    }

    override fun getVUrl(): String {
        return ""
    }

    override fun getLabel(): String {
        return ""
    }

    override fun getContentClickUrl(): String {
        return ""
    }

    override fun getPresentationType(): Int {
        return 0
    }

    /**
     * Both size getters report 0, so any layout that sizes from them gets zero.
     */
    override fun getAdHeight(): Int {
        return 0
    }

    override fun getAdWidth(): Int {
        return 0
    }

    /**
     * Always false, so no download state applies and getDownloadStatus stays 0.
     */
    override fun isNeedDownloadApp(): Boolean {
        return false
    }

    override fun getDownloadStatus(): Int {
        return 0
    }

    override fun pauseAppDownload() {

    }

    override fun isCanGoLp(): Boolean {
        return false
    }

    override fun getAttribute(): Int {
        return 0
    }

    override fun getReadCounts(): Int {
        return 0
    }

    override fun getPlayCounts(): Int {
        return 0
    }

    override fun getCommentCounts(): Int {
        return 0
    }

    override fun getScore(): Double {
        return 0.0
    }

    override fun getDuration(): Int {
        return 0
    }

    override fun getContentAttributesList(): List<Int> {
        return ArrayList()
    }

    /**
     * Builds a new empty JSONObject per call, so callers reading extra keys get nothing.
     */
    override fun getExtra(): JSONObject {
        return JSONObject()
    }

    override fun getAuthor(): String {
        return ""
    }

    override fun getUpdateTime(): String {
        return ""
    }

    override fun isTop(): Boolean {
        return false
    }

    override fun isAutoplay(): Boolean {
        return false
    }

    override fun getStyleTypeCpu(): Int {
        return 0
    }

    override fun getChannelId(): String {
        return ""
    }

    override fun getChannelName(): String {
        return ""
    }

    override fun getThumbUrl(): String {
        return ""
    }

    override fun getThumbWidth(): Int {
        return 0
    }

    override fun getThumbHeight(): Int {
        return 0
    }

    override fun getCtime(): Long {
        return 0
    }

    override fun getHotWord(): String {
        return ""
    }

    override fun getHotId(): Long {
        return 0
    }

    /**
     * Does nothing, so no click or impression on the container is reported through this object,
     * and statusCB is dropped.
     */
    override fun registerViewForInteraction(container: View?, clickViews: MutableList<View>?, creativeViews: MutableList<View>?, statusCB: IBasicCPUData.CpuNativeStatusCB?) {

    }

    override fun clickHotItem(view: View?) {

    }

    /**
     * The listener is not stored, so no status callback ever fires from here.
     */
    override fun setStatusListener(statusCB: IBasicCPUData.CpuNativeStatusCB?) {

    }

    override fun handleCreativeView(view: View?) {

    }

    override fun handleDislikeClick(view: View?, type: Int) {

    }

    override fun handleClick(view: View?, vararg params: Any?) {

    }

    /**
     * Impressions are not forwarded to either stored ad object.
     */
    override fun onImpression(view: View?) {

    }

}
