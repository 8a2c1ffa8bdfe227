/*
 * Hosts the SMS login screen by setting a lazily inflated view binding as the content view and
 * passing its toolbar to setupToolbar. Hilt generates the superclass, which extends BaseActivity.
 */
package com.tortario.login.presentation.sms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActvLoginSmsBinding
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class LoginSMSActivity : Hilt_LoginSMSActivity() {

    /**
     * The binding is inflated on first access, which happens in onCreate. NONE skips locking,
     * because the shown code touches it only from that main-thread call.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE, ViewBindingFactory(this))

    class ViewBindingFactory(
        private val activity: AppCompatActivity
    ) : () -> ActvLoginSmsBinding {
        override fun invoke(): ActvLoginSmsBinding {
            return ActvLoginSmsBinding.inflate(activity.layoutInflater)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        val toolbar = viewBinding.toolbar
        setupToolbar(toolbar)
    }

}
