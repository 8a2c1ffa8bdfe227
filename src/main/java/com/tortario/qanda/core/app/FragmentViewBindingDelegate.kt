package com.tortario.qanda.core.app

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view once per view lifecycle and drops the binding when that view is
 * destroyed, so a binding never outlives its view.
 */
class FragmentViewBindingDelegate<F : Fragment, T : ViewBinding>(
    val fragment: F,
    val viewBinder: (View) -> T,
) : ReadOnlyProperty<F, T> {
    private var binding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        return viewBinder(fragment.requireView()).also {
            binding = it
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
    }
}
