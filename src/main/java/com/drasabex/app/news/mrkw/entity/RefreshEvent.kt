package com.drasabex.app.news.mrkw.entity

/** Posted on EventBus when a setting changed (font size) and the home screen must redraw. */
class RefreshEvent
