/*
 * Holds the home screen's LiveData and shared fields. initConfigAfterAgree stores consent and
 * starts UmengTdHolder with the application. It then fetches channels in viewModelScope and
 * publishes audit mode before the list.
 */
package com.drasabex.app.news.mrkw.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasabex.app.news.lib_ads.baidu.BdAdLoader
import com.drasabex.app.news.mrkw.app.UmengTdHolder
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.model.MainRepository
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.BaseViewModel
import com.drasabex.app.news.infostream.app.config.SPUtils

/**
 * The home screen's state: the stored consent, the channels and audit mode from the config server,
 * the feed ad loader shared by the channel pages, and the first back press.
 */
class TabVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    val mChannels = MutableLiveData<MutableList<Config.Data>>()
    val mAuditMode = MutableLiveData<Boolean>()
    val mFirstBackClicked = MutableLiveData<Boolean>()
    var mFeedAdLoader: BdAdLoader? = null

    /**
     * Reads UmengTdHolder's state, not the "agree" flag that initConfigAfterAgree stores.
     */
    fun isAlreadyAgreed(): Boolean = UmengTdHolder.userAgreeState

    /**
     * Runs once consent is given: stores it, starts the SDKs that wait for it, then loads the
     * channels.
     */
    fun initConfigAfterAgree() {
        SPUtils.getInstance().putBoolean("agree", true)
        UmengTdHolder.init(getApplication())
        viewModelScope.launch {
            // runCatching turns a failed request into null, and null data returns early, so
            // observers receive nothing rather than an error.
            val channels = runCatching { model.getChannel() }.getOrNull()?.data ?: return@launch
            // Audit mode comes from the first channel only; an empty list gives false.
            mAuditMode.value = channels.firstOrNull()?.audit_mode == true
            mChannels.value = channels
        }
    }
}
