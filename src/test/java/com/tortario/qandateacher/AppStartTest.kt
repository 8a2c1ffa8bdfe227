/*
 * Robolectric test of the application's start-up side effects. It checks the notification channel,
 * the navigator in AppGraph, the crash-reporting Timber tree and the recorded migration version.
 */
package com.tortario.qandateacher

import android.app.NotificationManager
import graph.AppGraph
import logging2.CrashReportingTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startSetsUpChannelNavigatorCrashTreeAndMigrationRecord() {
        // The App has already run onCreate when Robolectric hands it out, so the assertions only
        // read what it left.
        val app = RuntimeEnvironment.getApplication() as App
        // NotificationManager returns null for a channel that was never created.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("Qanda_Channel")
        assertNotNull(channel)
        assertNotNull(AppGraph.appNavigator)
        assertTrue(Timber.forest().any { it is CrashReportingTree })
        // A fresh install (stored 0) runs the migrations up to the manifest's versionCode 2106 and records it.
        assertEquals(2106, app.getSharedPreferences("LocalData_app_info", 0).getInt("key_last_migration_app_version_code", 0))
    }
}
