/*
 * Reply shape of the register call; result and both of its fields may be null.
 */
package com.drasabex.app.news.mrkw.ui.bean

/** Answer of the 3.0.8 register call: code 0 with the access token and its expiry. */
data class RegisterDataBean(val code: Int, val result: Result?) {
    data class Result(val accessToken: String?, val expireTime: Long?)
}
