/*
 * Runs the one-time injection step for a ReportBaseActivity when its context becomes available, by
 * calling onReportSubmitted on the activity's component.
 */
package app.queue;

import android.content.Context;

import app.context.ContextAvailableListener;

import com.tortario.qandateacher.presentation.queue.QueueReportActivity;

public final class ReportContextListener implements ContextAvailableListener {
            public final ReportBaseActivity owner;

            public ReportContextListener(ReportBaseActivity owner) {
                this.owner = owner;
            }

            @Override
            public void onContextAvailable(Context context) {
                ReportBaseActivity activity = this.owner;
                // The injected flag is set before the component is fetched, so repeated context
                // events trigger the callback at most once; the owner is cast to
                // QueueReportActivity, which throws for any other activity.
                if(!activity.injected) {
                   activity.injected = true;
                   ReportCallback callback = (ReportCallback)activity.generatedComponent();
                   QueueReportActivity reportActivity = (QueueReportActivity)activity;
                   callback.onReportSubmitted();
                }
      }
   }
