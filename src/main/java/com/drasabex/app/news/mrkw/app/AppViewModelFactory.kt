/*
 * ViewModel factory held as a process-wide singleton. getInstance builds it once, with the first
 * Application given and the repository from Injection. create maps each known view model class to
 * a constructor call with those two values.
 */
package com.drasabex.app.news.mrkw.app

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drasabex.app.news.mrkw.model.MainRepository
import com.drasabex.app.news.mrkw.vm.CommonWebVM
import com.drasabex.app.news.mrkw.vm.FeedbackVM
import com.drasabex.app.news.mrkw.vm.NewsVM
import com.drasabex.app.news.mrkw.vm.TabVM
import com.drasabex.app.news.mrkw.vm.WeatherVM

/**
 * Creates the app's view models with the Application and the one repository.
 */
class AppViewModelFactory private constructor(
    private val application: Application,
    private val repository: MainRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        TabVM::class.java -> TabVM(application, repository)
        NewsVM::class.java -> NewsVM(application, repository)
        FeedbackVM::class.java -> FeedbackVM(application, repository)
        CommonWebVM::class.java -> CommonWebVM(application, repository)
        WeatherVM::class.java -> WeatherVM(application, repository)
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    } as T

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees a fully built instance.
         */
        @Volatile
        private var INSTANCE: AppViewModelFactory? = null

        @JvmStatic
        fun getInstance(application: Application): AppViewModelFactory =
            INSTANCE ?: synchronized(this) {
                // The second null test inside the lock stops two threads that both passed the
                // first test from building two factories. Application arguments given on later
                // calls are ignored.
                INSTANCE ?: AppViewModelFactory(application, Injection.provideDemoRepository()).also { INSTANCE = it }
            }
    }
}
