/*
 * Holds the url, title and right-title flag for a web page as single-shot live events, all taken
 * from an IWebType strategy that WebTypeFactory builds from the type value. The type must be set
 * before setWebTypeCallback(intent) is called, because that call reads the type, creates the
 * strategy and then asks it for the url and title from the intent.
 */
package com.drasabex.app.news.mrkw.vm

import android.app.Application
import android.content.Intent

import com.drasabex.app.news.mrkw.model.MainRepository
import com.drasabex.app.news.mrkw.ui.helper.webtype.IWebType
import com.drasabex.app.news.mrkw.ui.helper.webtype.WebTypeFactory

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

class CommonWebVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    val url = SingleLiveEvent<String?>()
    val title = SingleLiveEvent<String?>()
    private val isShowRight = SingleLiveEvent<Boolean>()
    val type = SingleLiveEvent<String?>()

    private val mWebTypeStrategy: SingleLiveEvent<IWebType?> = SingleLiveEvent()
    fun setWebTypeCallback(intent: Intent) {
        // If type is null, no strategy is created and the url and title are each set to null.
        mWebTypeStrategy.value = type.value?.let { WebTypeFactory().create(it) }
        url.value = mWebTypeStrategy.value?.getUrl(intent)
        title.value = mWebTypeStrategy.value?.getTitle(intent)
        isShowRight.value = mWebTypeStrategy.value?.isShowTitleRight
    }
}
