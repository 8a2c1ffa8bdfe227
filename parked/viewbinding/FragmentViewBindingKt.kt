package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import com.tortario.qanda.core.app.FragmentViewBindingDelegate
import v4.a_2

/**
 * viewBinder maps the fragment's root view to its binding; this fragment is the delegate's owner.
 */
fun <T : a_2> Fragment.viewBinding(
    viewBinder: (View) -> T,
): FragmentViewBindingDelegate<Fragment, T> = FragmentViewBindingDelegate(this, viewBinder)
