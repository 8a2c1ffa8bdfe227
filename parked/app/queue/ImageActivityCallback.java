/*
 * Callback that receives a QueueImageActivity; ContextListener calls it once on the activity's
 * component.
 */
package app.queue;

import com.tortario.qandateacher.presentation.queue.QueueImageActivity;

public interface ImageActivityCallback {
    void onImageQueued(QueueImageActivity activity);
}
