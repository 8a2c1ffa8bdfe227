package app.queue;

import android.widget.CompoundButton;

import app.kotlin.Intrinsics;
import app.text.StringsKt;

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
        Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        // Unchecking always disables submit. Checking enables it only when reportReason is not
        // blank.
        activity.getBinding().submitButton.setEnabled(enabled && !StringsKt.isBlank(activity.reportReason));
    }
}
