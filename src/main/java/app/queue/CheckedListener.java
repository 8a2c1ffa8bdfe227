/*
 * Keeps the report button of a QueueReportActivity in step with a check box.
 */
package app.queue;

import android.widget.CompoundButton;

import com.tortario.qandateacher.presentation.queue.QueueReportActivity;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final QueueReportActivity activity;

    public CheckedListener(final QueueReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean enabled) {
        final QueueReportActivity activity = this.activity;
        // The button is enabled only when the box is checked and the report reason is not blank,
        // so checking the box while the reason is empty still leaves it disabled.
        activity.getBinding().reportButton.setEnabled(enabled && !activity.getReportReason().isBlank());
    }
}
