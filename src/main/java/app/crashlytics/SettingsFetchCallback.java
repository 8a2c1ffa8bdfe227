package app.crashlytics;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Logs when the task did not succeed and returns null in every case.
 */
public final class SettingsFetchCallback implements Continuation<Void, Object> {
   @Override
   public final Object then(Task<Void> task) throws Exception {
      if (!task.isSuccessful()) {
         Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
      }

      return null;
   }
}
