/*
 * Lets a fragment declare its view binding as a property delegate, pairing the fragment with the
 * function that turns a View into T.
 */
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import com.tortario.qanda.core.app.FragmentViewBindingDelegate
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    viewBinder: (View) -> T,
): FragmentViewBindingDelegate<Fragment, T> = FragmentViewBindingDelegate(this, viewBinder)
