/*
 * Request pairing an action name with a QueryBody; toString single-quotes the action.
 */
package com.drasabex.app.news.mrkw.ui.bean

data class ApiQueryAdReq(
    val action: String,
    val body: QueryBody
) {
    override fun toString(): String {
        return "ApiQueryAdReq(action='$action', body=$body)"
    }
}
