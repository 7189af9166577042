/*
 * Teen-mode screen that checks the limit again on every resume. A locked screen is replaced by the
 * password screen and finished, so back cannot return to it.
 */
package com.drasabex.app.news.mrkw.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.vlion.ad.gromore.adapter.vf
import com.drasabex.app.news.mrkw.R

/**
 * The teen-mode screen. Past the usage limit it locks behind the password screen's time-out state,
 * unless the password screen opened it with extra "state" = "available".
 */
class ChildModeActivity : BaseChildModeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_mode)
        // The quit button always goes through the password screen's quit state.
        findViewById<View>(R.id.btn_quit)!!.setOnClickListener { startActivity(passwordIntent("quit")) }
    }

    override fun onResume() {
        super.onResume()
        // isTimeOut() on vf's instance decides the lock. The "available" extra skips the check for
        // as long as this activity instance lives.
        if (intent.getStringExtra("state") != "available" && vf.getInstance().isTimeOut()) {
            startActivity(passwordIntent("timeout"))
            finish()
        }
    }

    private fun passwordIntent(state: String) = Intent(this, ChildPasswordActivity::class.java).putExtra("state", state)
}
