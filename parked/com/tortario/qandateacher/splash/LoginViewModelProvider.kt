package com.tortario.qandateacher.splash

import b4.a_2
import b4.b_2
import com.tortario.qandateacher.login.LoginViewModelImpl
import i0.i_2
import np.j_2

/**
 * Returns the LoginViewModelImpl held by the current ViewModelStoreOwner.
 */
object LoginViewModelProvider: (i_2, Int) -> LoginViewModelImpl {
    override fun invoke(composer: i_2, changed: Int): LoginViewModelImpl = with(composer) {
        e(-1371306317)
        e(-550968255)
        // Throws IllegalStateException when no owner is provided.
        val viewModelStoreOwner = a_2.a(this) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
        val factory = j_2.o(viewModelStoreOwner, this)
        e(564614654)
        val model = b_2.b(LoginViewModelImpl::class.java, viewModelStoreOwner, factory, this)
        F()
        F()
        val viewModel = model as LoginViewModelImpl
        F()
        viewModel
    }
}
