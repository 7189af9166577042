/*
 * Supplies the one factory that wires the repository to its local and network data sources.
 */
package com.drasabex.app.news.mrkw.app

import com.drasabex.app.news.mrkw.model.MainRepository
import com.drasabex.app.news.mrkw.model.source.local.LocalDataSourceImpl
import com.drasabex.app.news.mrkw.model.source.net.HttpDataSourceImpl

/**
 * Builds the repository over the local source and the app's servers (see ServerClient).
 */
object Injection {
    /**
     * Each call builds a new repository and new data sources, but the lazily created API service
     * behind them is shared.
     */
    fun provideDemoRepository(): MainRepository =
        MainRepository(LocalDataSourceImpl(), HttpDataSourceImpl(ServerClient.apiService))
}
