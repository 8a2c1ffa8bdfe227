/*
 * Hosts the login start screen in one frame container: a loading fragment appears once remote
 * config succeeds, and a login fragment appears on request. onCreate builds config settings,
 * applies them and registers a RemoteConfigCheckListener that holds a success callback and an
 * error callback. A back press asks to exit while the login fragment is shown, and otherwise swaps
 * the login fragment in. Activity results go to the injected LoginManager first and reach the base
 * class only when it returns false.
 */
package com.tortario.login.presentation.loading

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.R
import f.app.base.ui.logScreenView
import app.base.fragment.BaseActivity
import app.base.fragment.FragmentNavigator
import app.dialog.BasicDialog
import app.login.flow.LoginManager
import app.common.util.DismissClickListener
import app.common.util.ExitClickListener
import app.common.util.LoadingFragment
import app.common.util.LoginFragment
import app.common.util.RemoteConfigCheckListener
import f.app.login.presentation.loading.RemoteConfigErrorClickListener
import javax.inject.Inject

@DeepLink
class LoadingActivity : BaseActivity() {

    @Inject
    lateinit var loginFragmentProvider: a0.a<LoginFragment>
    @Inject
    lateinit var loadingFragmentProvider: a0.a<LoadingFragment>

    @Inject
    lateinit var loginHandler: LoginManager

    fun showLoginFragment() {
        // Reuses a LoginFragment already in the frame. The safe cast gives null for an empty frame
        // or for any other fragment type, and only then is the provider asked for one.
        var loginFragment: LoginFragment? =
            supportFragmentManager.findFragmentById(R.id.frameLayout) as? LoginFragment
        if (loginFragment == null) {
            loginFragment = loginFragmentProvider.get()
        }
        // The fade animations apply to enter and exit only, and nothing is added to the back
        // stack, so a back press reaches onBackPressed instead of popping a transaction.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
            .replace(R.id.frameLayout,
                loginFragment!!,
                null)
            .commit()
        // Logging is skipped when the fragment reports no screen name.
        loginFragment.getScreenName()?.apply {
            logScreenView(this@LoadingActivity, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        if (!loginHandler.handleActivityResult(this,
                resultData,
                requestCode,
                resultCode)) {
            super.onActivityResult(requestCode, resultCode, resultData)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
        // Only a LoginFragment that is showing gets the exit dialog; an empty frame or the loading
        // fragment leads to showLoginFragment instead.
        if (fragment != null && fragment is LoginFragment) {
            val basicDialog = BasicDialog(this).apply {
                setContent(getString(R.string.alert_finish))
                setPositiveButton(getString(R.string.btn_exit), ExitClickListener(this, this@LoadingActivity))
                setNegativeButton(getString(R.string.btn_cancel), DismissClickListener(this))
            }
            basicDialog.show()
        } else {
            showLoginFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actv_loading_v3)

        // The success callback captures and reassigns this variable, so after the first success
        // the frame holds a LoadingFragment and later successes replace nothing.
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.frameLayout)

        val onSuccessLoadRemoteConfig: () -> Unit = {
            if (fragment == null || fragment !is LoadingFragment) {
                fragment = loadingFragmentProvider.get()
                FragmentNavigator.replace(this@LoadingActivity,
                    supportFragmentManager,
                    fragment as LoadingFragment,
                    R.id.frameLayout)
            }
        }

        // The arguments arrive as message, button text, title, while
        // RemoteConfigErrorClickListener takes them as message, title, button text.
        val onErrorLoadRemoteConfig: (String, String, String) -> Unit =
            { message, btnText, title ->
                val basicDialog = BasicDialog(this).apply {
                    setContent(message)
                    setTitleText(title)
                    setPositiveButton(btnText,
                        RemoteConfigErrorClickListener(this, this@LoadingActivity, message, title, btnText))
                    setCanceledOnTouchOutside(true)
                    setCancelable(false)
                }
                basicDialog.show()
            }

        // Remote config settings are applied first; the result of the config task decides what to show
        val configSettings = f.h.b.f0.k.b().apply {
            a(360)
        }.let { builder ->
            f.h.b.f0.k(builder, null)
        }

        val remoteConfig = f.h.b.f0.f_2.c()
        f.h.a.c.d.a.c(remoteConfig.b, f.h.b.f0.e(remoteConfig, configSettings))
        // configSettings goes both to the apply call above and to this listener; nothing else in
        // this class runs the two callbacks.
        remoteConfig.a().b(RemoteConfigCheckListener(this,
            configSettings,
            onSuccessLoadRemoteConfig,
            onErrorLoadRemoteConfig))

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
