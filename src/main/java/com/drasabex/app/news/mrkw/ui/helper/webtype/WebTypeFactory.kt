/*
 * Maps a type string to a strategy that reads a web page's address and title from an intent;
 * "agreement" and "privacy" both get the index-driven strategy.
 */
package com.drasabex.app.news.mrkw.ui.helper.webtype

class WebTypeFactory {

    fun create(wetType: String): IWebType {
        return when (wetType) {
            NORMAL -> NormalStrategy()
            AGREEMENT -> PrivacyAgreementStrategy()
            PRIVACY -> PrivacyAgreementStrategy()
            DETAIL -> DetailStrategy()
            else -> {
                // Any unknown or misspelled type string falls back to the normal strategy instead
                // of failing.
                NormalStrategy()
            }
        }
    }

    companion object {
        const val NORMAL = "normal"
        const val AGREEMENT = "agreement"
        const val PRIVACY = "privacy"
        const val DETAIL = "detail"
    }

}
