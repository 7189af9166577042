package com.drasabex.app.news.mrkw.ui.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class MrBaseActivity<T: ViewBinding>: AppCompatActivity() {
    private var binding: ViewBinding? =null

    /**
     * Sealed so every subclass gets the same order: binding inflated and set as content before
     * initView, then initData.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(getBinding().root)
        initView()
        initData()
    }

    fun getBinding():ViewBinding {
        // Throws if read before onCreate has set the binding, for example from a field
        // initializer.
        return binding?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    abstract fun inflateBinding(): ViewBinding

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
}
