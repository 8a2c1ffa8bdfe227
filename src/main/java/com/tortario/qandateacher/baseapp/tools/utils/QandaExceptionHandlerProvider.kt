/*
 * Uses a ContentProvider's onCreate, which Android runs at process start before the Application's
 * onCreate, to install crash reporting and activity tracking early. The provider serves no data:
 * queries, inserts and type lookups return null, and updates and deletes report zero rows.
 */
package com.tortario.qandateacher.baseapp.tools.utils

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import java.lang.ref.WeakReference
import app.chat.report.ActivityLifecycleTracker
import app.chat.report.CrashReportHandler

class QandaExceptionHandlerProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        context?.let {
            val app = (it.applicationContext as Application)

            // The previous default handler is passed to CrashReportHandler, so it is chained
            // rather than discarded.
            Thread.setDefaultUncaughtExceptionHandler(
                CrashReportHandler(
                    app,
                    Thread.getDefaultUncaughtExceptionHandler()
                )
            )
            // Registered on the application, so callbacks arrive for every activity in the
            // process.
            app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
        }
        return false
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        null

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?,
    ): Cursor? =
        null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?,
    ): Int =
        defaultFlags

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int =
        defaultFlags

    override fun getType(uri: Uri): String? =
        null

    companion object {
        const val defaultFlags = 0
    }

    /** The activity last created or started; ActivityLifecycleTracker keeps it current. */
    private var currentActivity = WeakReference<Activity?>(null)

    /**
     * Stores a new WeakReference, so the held activity can still be garbage-collected once it is
     * destroyed.
     */
    fun setCurrentActivity(activity: WeakReference<Activity?>) {
        currentActivity = activity
    }
}
