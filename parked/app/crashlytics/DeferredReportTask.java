/*
 * A Callable that, when enabled, queues a report job built from the core and settings onto the
 * core's executor and returns null without waiting for it.
 */
package app.crashlytics;

import fa.j_2;

import fc.l0_2;
import fc.m0_2;
import fc.x_2;
import fc.z_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DeferredReportTask implements Callable {
   public final boolean enabled;
   public final z_2 core;
   public final mc.d_2 reportSettings;

   public DeferredReportTask(boolean enabled, z_2 core, mc.d_2 settingsProvider) {
      this.enabled = enabled;
      this.core = core;
      this.reportSettings = settingsProvider;
   }

   @Override
   public final Object call() throws Exception {
      // When disabled nothing is queued; in both cases call returns null.
      if (this.enabled) {
         z_2 crashlyticsCore = this.core;
         mc.d_2 settings = this.reportSettings;
         Executor executor = crashlyticsCore.l;
         x_2 task = new x_2(crashlyticsCore, settings);
         ExecutorService executorService = m0_2.a;
         // The new j_2 is only handed to l0_2 alongside the task, never returned to the caller.
         j_2 completionSource = new j_2();
         executor.execute(new l0_2(task, completionSource));
      }

      return null;
   }
}
