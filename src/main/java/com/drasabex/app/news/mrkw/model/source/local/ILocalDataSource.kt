package com.drasabex.app.news.mrkw.model.source.local;

import com.drasabex.app.news.mrkw.model.source.common.ICommonSource;

import org.jetbrains.annotations.NotNull;

public interface ILocalDataSource extends ICommonSource {
    @NotNull
    String getFontSize();


    void setFontSize(@NotNull String fontSize);
}
