/*
 * Receives analytics connector messages, logs each at verbose level, and forwards named events
 * with their parameter bundle to one of two receivers chosen by the event's origin.
 */
package app.crashlytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
   /**
    * Either receiver may be left null; events routed to a null receiver are dropped.
    */
   public AnalyticsEventReceiver clxEventHandler;
   public AnalyticsEventReceiver appEventHandler;

   @Override
   public final void onMessageTriggered(int event, Bundle breadcrumbBundle) {
      // The message is formatted even when verbose logging is off; level 2 below is Log.VERBOSE.
      String logMessage = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", event, breadcrumbBundle);
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
         Log.v("FirebaseCrashlytics", logMessage, null);
      }

      // Messages with no "name" are logged but not forwarded.
      String name = breadcrumbBundle.getString("name");
      if (name != null) {
         Bundle params = breadcrumbBundle.getBundle("params");
         Bundle sanitizedBundle = params;
         // A missing params bundle becomes an empty Bundle, so the receiver never gets null; such
         // events go to appEventHandler.
         if (params == null) {
            sanitizedBundle = new Bundle();
         }

         // Events with origin "clx" go to their own handler.
         AnalyticsEventReceiver handler;
         // Example: params {_o: "clx"} routes to clxEventHandler; any other or absent origin
         // routes to appEventHandler.
         if ("clx".equals(sanitizedBundle.getString("_o"))) {
            handler = this.clxEventHandler;
         } else {
            handler = this.appEventHandler;
         }

         if (handler != null) {
            handler.onEvent(name, sanitizedBundle);
         }
      }

   }
}
