package app.crashlytics;

import android.util.Log;

import fa.i_2;

/**
 * Logs when task.m() is false and returns null in every case.
 */
public final class SettingsFetchCallback implements fa.a_2<Void, Object> {
   @Override
   public final Object g(i_2<Void> task) throws Exception {
      if (!task.m()) {
         Log.e("FirebaseCrashlytics", "Error fetching settings.", task.h());
      }

      return null;
   }
}
