package com.drasabex.app.news.mrkw.entity

/**
 * EventBus event: the app must restart its home screen (posted after a font-size change).
 */
class RefreshEvent
