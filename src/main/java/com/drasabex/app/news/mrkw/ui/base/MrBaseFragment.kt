/*
 * Inflates the binding supplied by the subclass when the view is created. It keeps the binding
 * only while that view exists and then hands off to initView. Because onCreateView and
 * onViewCreated are final, subclasses can only implement inflateBinding and override initView, so
 * this order always holds.
 */
package com.drasabex.app.news.mrkw.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class MrBaseFragment<T : ViewBinding> : Fragment() {
    private var viewBinding: T? = null

    /** The page's binding; reading it outside onCreateView..onDestroyView throws. */
    val binding: T get() = viewBinding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bindingBB: T = inflateBinding(inflater, container)
        viewBinding = bindingBB
        return bindingBB.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the fragment can outlive its view.
        viewBinding = null
    }

    /**
     * Runs after onCreateView has stored the binding, so initView can read binding safely.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    open fun initView() {}

}
