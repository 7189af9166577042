/*
 * Retrofit callback for the play progress report from NewVideoDetailActivity; both responses and
 * failures are ignored.
 */
package com.drasabex.app.news.mrkw.ui.home

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportPlayProgressCallback : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    }
}
