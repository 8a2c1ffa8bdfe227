package com.tortario.login.presentation.email

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.NavHostFragment
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the e-mail login, sign-up and password-reset screens (navigation graph email_login). The
 * login screen sets RESULT_OK and finishes it once signed in.
 */
@AndroidEntryPoint(BaseActivity::class)
class EmailLoginActivity : Hilt_EmailLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_login)
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar)
        setupToolbar(toolbar)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Up goes back one screen; on the first screen it closes the activity.
        toolbar.setNavigationOnClickListener { v ->
            if (!navController.navigateUp()) EmailFinishListener(this).onClick(v)
        }
    }
}
