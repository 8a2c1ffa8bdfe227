/*
 * Runs the one-time injection step for a BaseActivity when its context becomes available, by
 * handing the activity to the component's onImageQueued.
 */
package app.queue;

import android.content.Context;

import app.context.ContextAvailableListener;

import com.tortario.qandateacher.presentation.queue.QueueImageActivity;

public final class ContextListener implements ContextAvailableListener {
            public final BaseActivity owner;

            public ContextListener(BaseActivity owner) {
                this.owner = owner;
            }

            @Override
            public void onContextAvailable(Context context) {
                BaseActivity activity = this.owner;
                // The flag is set before the call, so a later context event does nothing; the
                // owner must be a QueueImageActivity or the cast throws.
                if(!activity.injected) {
                   activity.injected = true;
                   ((ImageActivityCallback)activity.generatedComponent()).onImageQueued((QueueImageActivity)activity);
                }
             }
    }
