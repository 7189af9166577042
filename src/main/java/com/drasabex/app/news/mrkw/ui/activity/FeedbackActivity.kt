/*
 * Feedback screen on the MVVM base activity. It inflates activity_feedback, gets FeedbackVM from
 * the app's shared factory under variable id 2, and sets a click listener on the submit button.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.app.AppViewModelFactory
import com.drasabex.app.news.mrkw.databinding.ActivityFeedbackBinding
import com.drasabex.app.news.mrkw.vm.FeedbackVM
import me.goldze.mvvmhabit.base.BaseActivity

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding, FeedbackVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feedback
    }

    override fun initVariableId(): Int {
        return 2;
    }

    override fun initData() {
        binding.submitButton.setOnClickListener {

        }
    }

    override fun initViewModel(): FeedbackVM {
        //使用自定义的ViewModelFactory来创建FeedbackVM
        val factory = AppViewModelFactory.getInstance(application)
        // ViewModelProviders keeps the same FeedbackVM for this activity across configuration
        // changes.
        return ViewModelProviders.of(this, factory).get(FeedbackVM::class.java)
    }
}
