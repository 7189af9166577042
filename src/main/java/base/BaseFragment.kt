/*
 * Fragment base that owns a view binding for the life of its view. createBinding builds it in
 * onCreateView, initChannelAndViews runs once the view exists, and onDestroyView drops it.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Fragment of the 3.0.8 screens: inflates its binding, then initChannelAndViews once the view exists. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var viewBinding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * at those times.
     */
    val binding: VB get() = viewBinding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initChannelAndViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createBinding(inflater, container).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChannelAndViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so that the fragment does not hold the destroyed view tree while it sits on the
        // back stack.
        viewBinding = null
    }
}
