/*
 * Chooses either a privacy-policy page or a user-agreement page, with its Chinese title, from the
 * intent's "index" extra. An index of 0, which is also the default when the extra is absent, means
 * the privacy policy; any other value means the user agreement. The page address also depends on
 * the build flavor held by BuildHolder, so each listed flavor gets its own pair of documents.
 */
package com.drasabex.app.news.mrkw.ui.helper.webtype

import android.content.Intent

import com.drasabex.app.news.lib_base.utils.BuildHolder

class PrivacyAgreementStrategy : IWebType {

    override fun getUrl(intent: Intent): String {
        // Any non-zero index, for example 1 or -1, selects the user agreement page.
        val type = intent.getIntExtra("index", 0)
        return when {
            BuildHolder.FLAVOR == "kwtxs" -> {
                if (type == 0) {
                    "http://www.app-docs.example/privacy_policy_kwtxs.html"
                } else {
                    "http://www.app-docs.example/user_agreement_kwtxs.html"
                }
            }
            BuildHolder.FLAVOR == "mrkw" -> {
                if (type == 0) {
                    "http://www.app-docs.example/privacy_policy.html"
                } else {
                    "http://www.app-docs.example/user_agreement.html"
                }
            }
            BuildHolder.FLAVOR == "jrkx" -> {
                if (type == 0) {
                    "http://www.app-docs.example/privacy_policy_jrkx.html"
                } else {
                    "http://www.app-docs.example/user_agreement_jrkx.html"
                }
            }
            BuildHolder.FLAVOR == "bxtxs" -> {
                if (type == 0) {
                    "http://www.app-docs.example/privacy_policy_bxtxs.html"
                } else {
                    "http://www.app-docs.example/user_agreement_bxtxs.html"
                }
            }
            else -> {
                // Any flavor not listed above gets the same pages as "mrkw".
                if (type == 0) {
                    "http://www.app-docs.example/privacy_policy.html"
                } else {
                    "http://www.app-docs.example/user_agreement.html"
                }
            }
        }
    }

    override fun getTitle(intent: Intent): String {
        // Uses the same extra and default as getUrl, so the title always matches the page that was
        // chosen.
        val type = intent.getIntExtra("index", 0)
        return if (type == 0) {
            "隐私政策"
        } else {
            "用户协议"
        }
    }

    override fun isShowTitleRight(): Boolean = false
}
