/*
 * Tracker that sends events and the user id to Firebase Analytics, and the locale to both
 * Analytics and Crashlytics, logging through Timber. Each method looks up the FirebaseAnalytics
 * instance for the application context when it is called rather than keeping one in a field.
 */
package app.analytics2

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import tracking.Tracker
import javax.inject.Inject

class FirebaseTracker @Inject constructor(
    @ApplicationContext private val context: Context,
) : Tracker() {
    override fun logEvent(eventName: String, vararg pairs: Pair<String, Any?>) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // An empty pairs array gives a null bundle, so the event carries no parameters. Otherwise
        // null-valued pairs are dropped: (a to 1, b to null) becomes a bundle holding only a. The
        // log line below still prints every pair, including those with null values.
        val bundle = if (pairs.isEmpty()) null else bundleOf(*pairs.filter {
            it.second != null
        }.toTypedArray())
        firebaseAnalytics.logEvent(eventName, bundle)
        Timber.tag("FirebaseTracker").d("firebase logEvent - eventName: $eventName, params: ${pairs.toList()}")
    }

    override fun setUserId(userId: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserId(userId)
    }

    override fun setLocale(value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("locale", value)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserProperty("locale", value)
        Timber.tag("FirebaseTracker").d("firebase userProperty - name: locale, value: $value")
    }

    override fun logEventWithParams(eventName: String, params: Map<String, Any?>) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Unlike logEvent, null values are kept here and an empty map yields an empty bundle
        // rather than null.
        val bundle = bundleOf(*params.toList().toTypedArray())
        firebaseAnalytics.logEvent(eventName, bundle)
        Timber.tag("FirebaseTracker").d("firebase logEvent - eventName: $eventName, params: ${params.toList()}")
    }
}
