/*
 * Shows the support screen from the actv_support layout, with the service-center title on its
 * toolbar. It also offers a deep link that places it above home and settings in a rebuilt back
 * stack.
 */
package com.tortario.qandateacher.support.presentation.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import baseapp.presentation.BaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph

@DeepLink
@AndroidEntryPoint(BaseActivity::class)
class SupportActivity : Hilt_SupportActivity() {
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // The ?. check leaves the toolbar untitled when it has no toolbar_title view, instead of
        // throwing as FeedbackActivity does.
        findViewById<TextView>(R.id.toolbar_title)?.apply {
            text = getString(R.string.service_center)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actv_support)
        // requireViewById throws if actv_support has no view with the id toolbar.
        setupToolbar(requireViewById(R.id.toolbar))
    }

    object DeepLinkIntents {
        @JvmStatic
        @DeepLink
        fun defaultIntent(context: Context): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(AppGraph.appNavigator.newHomeIntent(context))
            addNextIntent(AppGraph.settingNavigator.newIntent(context))
            addNextIntent(Intent(context, SupportActivity::class.java))
        }
    }
}
