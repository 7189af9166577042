/*
 * Picks one of two fixed legal pages by the intent's "index" int extra: 0, or no extra at all,
 * gives the privacy-policy title and page, and any other value gives the user-agreement ones.
 */
package com.drasabex.app.news.mrkw.util.webtype;

import android.app.Application;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

import com.drasabex.app.news.infostream.business.helper.ChannelHelper;

public final class PrivacyAgreementStrategy implements IWebType {
    @NotNull
    @Override
    public String getTitle(@NotNull Intent intent) {
        return intent.getIntExtra("index", 0) == 0 ? "隐私政策" : "用户协议";
    }

    @NotNull
    @Override
    public String getUrl( @NotNull Intent intent, @NotNull Application application) {
        // Each call appends the current channel from ChannelHelper to the chosen page's query
        // string; for example, index 2 selects the agreement page.
        return intent.getIntExtra("index", 0) == 0 ?
                "https://app-legal.example/privacy_agreement/privacy.html?pkg=com.drasabex.app.news.mrkw&channel="+ ChannelHelper.INSTANCE.getChannel()+"&main=jryy":
                "https://app-legal.example/privacy_agreement/agreement.html?pkg=com.drasabex.app.news.mrkw&channel="+
                        ChannelHelper.INSTANCE.getChannel()+"&main=jryy";
    }

    @Override
    public boolean isShowTitleRight() {
        return false;
    }
}
