/*
 * Holds a single integer ret field of a response body.
 */
package com.drasabex.app.news.mrkw.entity

data class ActiveResp(
        val ret: Int
)
