package com.drasabex.app.news.mrkw.ui.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class MrBaseActivity<T: ViewBinding?>: AppCompatActivity() {
    private var viewBinding: ViewBinding? =null

    /** The inflated binding, typed for the subclass. */
    @Suppress("UNCHECKED_CAST")
    val binding: T get() = viewBinding as T

    /**
     * Sealed so every subclass gets the same order: binding inflated and set as content before
     * initView, then initData.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateBinding()
        setContentView(viewBinding!!.root)
        initView()
        initData()
        onInitData()
        initViewsAndData()
        setupUi()
    }

    abstract fun inflateBinding(): ViewBinding?

    // Keep text size independent of the system font scale
    override fun getResources(): Resources? {
        val resources = super.getResources()
        if (resources != null) {
            val configuration = resources.configuration
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1f
                // Only rewrites the configuration when the scale differs, so repeated calls at
                // scale 1.0 do no extra work.
                resources.updateConfiguration(configuration,resources.displayMetrics)
            }
        }
        return resources
    }


    open fun initView() {}


    open fun initData() {}

    // Setup hooks under the names the other screens use; each runs after initData.
    open fun onInitData() {}

    open fun initViewsAndData() {}

    open fun setupUi() {}
}
