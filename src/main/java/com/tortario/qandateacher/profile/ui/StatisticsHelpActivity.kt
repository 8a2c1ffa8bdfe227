/*
 * Hosts the statistics help screen and gives it a close action bound to this activity.
 */
package com.tortario.qandateacher.profile.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import baseapp.presentation.BaseActivity
import profile.StatisticsHelpScreen

class StatisticsHelpActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            StatisticsHelpScreen(StatisticsHelpCloseAction(this))
        }
    }
}
