/*
 * Runs the teen-mode password screen as a small state machine. initView picks the starting state
 * from the extra, setState copies its texts onto the screen, and each confirm tap hands the
 * activity to the current state. The public methods here are what a state can call. The password
 * is kept under "password" in the private "ChildMode" preferences file.
 */
package com.drasabex.app.news.mrkw.ui.mine.activity

import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.drasabex.app.news.mrkw.ui.constant.PasswordState
import com.drasabex.app.news.mrkw.databinding.ActivityChildPasswordBinding
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.constant.QuitPasswordState
import com.drasabex.app.news.mrkw.ui.constant.SetPasswordState
import com.drasabex.app.news.mrkw.ui.constant.TimeOutState
import com.drasabex.app.news.mrkw.util.ChildModeManager
import org.greenrobot.eventbus.EventBus

/**
 * Teen-mode password screen. Extra "state": "quit" leaves teen mode, "timeout" unlocks the time-out
 * lock; without it the user sets a password, then confirms it.
 */
class ChildPasswordActivity : MrBaseActivity<ActivityChildPasswordBinding>() {
    /**
     * Assigned by initView; the confirm listener reads it at tap time, not when it is registered.
     */
    private lateinit var state: PasswordState
    /**
     * First entry of the set flow, kept between the two steps; it is empty until clearPwd runs.
     */
    private var firstPwd = ""

    override fun inflateBinding() = ActivityChildPasswordBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btnConfirm.setOnClickListener { state.handleClickBtn1Click(this) }
        setState(
            when (intent.getStringExtra("state")) {
                "quit" -> QuitPasswordState()
                "timeout" -> TimeOutState()
                else -> SetPasswordState()
            }
        )
    }

    fun setState(state: PasswordState) {
        this.state = state
        binding.tvTitle.text = state.title
        binding.tvContent.text = state.content
        binding.btnConfirm.text = state.confirmBtnText
        binding.tvForget.visibility = if (state.isForgetVisible) View.VISIBLE else View.GONE
    }

    /** Keeps the first entry for the confirm step and empties the field. */
    fun clearPwd() {
        firstPwd = pwd()
        binding.editPassword.setText("")
    }

    fun setPwdSuccess() {
        // With a first entry of 1234, a confirmation of 1243 fails and empties the field, while
        // firstPwd stays 1234 for the next try. An empty confirmation always fails.
        if (pwd().isEmpty() || pwd() != firstPwd) return wrongPwd()
        prefs().edit().putString("password", firstPwd).apply()
        startActivity(Intent(this, ChildModeActivity::class.java))
        finish()
    }

    fun quitPwdSuccess() {
        if (!isPwdCorrect()) return wrongPwd()
        // Teen mode is cleared before the 1555 event goes out, so listeners already see it off.
        ChildModeManager.getInstance().clearChildMode(prefs())
        Toast.makeText(this, "退出青少年模式成功", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(MessageWrap.getInstance(1555))
        startActivity(Intent(this, HomeActivityMr::class.java))
        finish()
    }

    fun timeOutSuccess() {
        if (!isPwdCorrect()) return wrongPwd()
        // "available" lets the new ChildModeActivity skip its time-out check, so it does not
        // bounce straight back here.
        startActivity(Intent(this, ChildModeActivity::class.java).putExtra("state", "available"))
        finish()
    }

    private fun pwd() = binding.editPassword.text.toString()

    private fun prefs() = getSharedPreferences("ChildMode", MODE_PRIVATE)

    // Both the stored and the entered password must be non-empty and equal.
    private fun isPwdCorrect() = prefs().getString("password", null).let { !it.isNullOrEmpty() && it == pwd() }

    private fun wrongPwd() {
        // A wrong entry only empties the field and shows a toast; the state and firstPwd are kept.
        binding.editPassword.setText("")
        Toast.makeText(this, "密码输入有误", Toast.LENGTH_SHORT).show()
    }
}
