/*
 * Hosts a login screen: it inflates its layout, puts a login fragment into the frame container,
 * and sends activity results to the login handler before the Facebook and Zalo SDKs. onCreate must
 * run before onActivityResult, because onCreate creates the callback manager that onActivityResult
 * reads.
 */
package com.tortario.qandateacher.presenetation.loginV3

import android.content.Intent
import android.os.Bundle
import app.core.common.databinding.ActvLoginExistBinding
import app.login.flow.LoginManager
import app.di.factory.LoginExistFragment
import app.base.fragment.BaseActivity
import app.base.fragment.FragmentNavigator
import com.facebook.CallbackManager
import com.tortario.qandateacher.R
import com.ralravel.zalo.zalosdk.oauth.ZaloSDK
import javax.inject.Inject

class LoginExistActivity : BaseActivity() {
    @Inject
    lateinit var fragmentProvider: a0.a<LoginExistFragment>

    @Inject
    lateinit var loginHandler: LoginManager

    lateinit var mCallbackManager: CallbackManager

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the NONE mode skips
     * synchronization, so this must only be touched from the main thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActvLoginExistBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) { // The login handler gets the result first; otherwise it goes to the Facebook and Zalo SDKs.
        // When handleActivityResult returns true, neither SDK nor the superclass sees the result.
        if (!loginHandler.handleActivityResult(this, data, requestCode, resultCode)) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data)
            ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbar)
        val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
        // After recreation the fragment manager restores the earlier fragment into the frame, so a
        // new one is placed only when the container holds none of this type, which avoids stacking
        // duplicates.
        if (fragment == null || fragment !is LoginExistFragment) {
            val fragment = fragmentProvider.get()
            FragmentNavigator.replaceFragment(
                this,
                supportFragmentManager,
                fragment,
                R.id.frameLayout
            )
        }
        // Created again on every onCreate; being lateinit, it makes onActivityResult throw if that
        // runs before this line.
        mCallbackManager = CallbackManager.Factory.create()
    }
}
