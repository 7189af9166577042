/*
 * Holds no logic of its own and only passes the application and repository to BaseViewModel.
 */
package com.drasabex.app.news.mrkw.vm

import android.app.Application

import com.drasabex.app.news.mrkw.model.MainRepository

import me.goldze.mvvmhabit.base.BaseViewModel

class WeatherVM(
    val app: Application,
    model: MainRepository
) : BaseViewModel<MainRepository>(app, model)
