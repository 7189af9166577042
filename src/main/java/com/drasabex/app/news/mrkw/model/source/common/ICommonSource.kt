/*
 * The single call shared by the local and network data sources.
 */
package com.drasabex.app.news.mrkw.model.source.common

import com.drasabex.app.news.mrkw.entity.Config

interface ICommonSource {
    suspend fun getChannel(): Config?
}
