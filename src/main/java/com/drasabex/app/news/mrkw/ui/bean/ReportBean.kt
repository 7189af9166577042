package com.drasabex.app.news.mrkw.ui.bean

/** Answer of a view/progress report. */
data class ReportBean(val code: Int)
