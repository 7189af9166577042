package com.drasabex.app.news.mrkw.ui.activity;

/**
 * Declares no fields or methods and extends no activity class.
 */
public final class WeatherActivity {

}
