/*
 * Local data source whose getChannel builds a new default Config on every call instead of reading
 * anything stored.
 */
package com.drasabex.app.news.mrkw.model.source.local

import com.drasabex.app.news.mrkw.entity.Config

class LocalDataSourceImpl: ILocalDataSource {
    override suspend fun getChannel(): Config? {
        return Config()
    }

    override fun getFontSize(): String {
        return "";
    }

    override fun setFontSize(fontSize: String) {
    }


}
