/*
 * Holds an event sink, a pending-event list and a bridge, fills them with default instances at
 * construction, then hands itself to the deferred provider's registration call.
 */
package app.crashlytics;

import a1.n_2;

import app.components.v_2;

import java.util.ArrayList;

import ln.i_2;

public final class AnalyticsHandlerHolder {
   /**
    * Volatile, so a reassignment made on another thread is seen by readers.
    */
   public volatile ec.b_2 eventSink;
   public final ArrayList pendingEvents;
   public volatile dc.a_2 analyticsBridge;

   public AnalyticsHandlerHolder(zc.a_2<wb.a_2> deferredAnalytics) {
      ec.c_2 defaultSink = new ec.c_2();
      i_2 defaultBridge = new i_2();
      eventSink = defaultSink;
      pendingEvents = new ArrayList<>();
      analyticsBridge = defaultBridge;
      // Registers for the moment the deferred dependency becomes available.
      n_2 onAvailable = new n_2(6, this);
      ((v_2) deferredAnalytics).a(onAvailable);
   }
}
