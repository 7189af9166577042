/*
 * Holds the paging values (limit, skip) and client parameters of a list query as an immutable
 * value; toString prints all ten fields and wraps the string ones in single quotes.
 */
package com.drasabex.app.news.mrkw.ui.bean

data class QueryBody(
    val channel: Int,//列表需要渠道
    val limit: Int,//每页数量
    val skip: Int,//跳过数量
    val pkg: String,
    val version: String,
    val appChannel: String,//广告需要渠道
    val ouid: String,//广告需要的唯一id
    val imei: String,
    val auditMode: String,//审核状态
    val path: String
) {

    override fun toString(): String {
        return "QueryBody(channel=$channel, limit=$limit, skip=$skip, pkg='$pkg', version='$version', appChannel='$appChannel', ouid='$ouid', imei='$imei', auditMode='$auditMode', path='$path')"
    }
}
