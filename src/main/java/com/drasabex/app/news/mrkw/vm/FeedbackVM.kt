/*
 * A view model with no state or logic of its own beyond the base class's wiring.
 */
package com.drasabex.app.news.mrkw.vm

import android.app.Application

import com.drasabex.app.news.mrkw.model.MainRepository

import me.goldze.mvvmhabit.base.BaseViewModel

class FeedbackVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model)
