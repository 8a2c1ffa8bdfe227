/*
 * Handles two feedback-screen clicks, selected by the action code: 0 opens the camera with a
 * FeedbackPic3Listener, and any other code validates and submits the form. Submission needs a
 * selected category and non-blank content, and it stops with a toast when either is missing.
 * Otherwise it writes both values into the fragment's extra params, shows a loading dialog and
 * calls createFeedback.
 */
package app.feedback;

import android.view.View;

import com.tortario.qandateacher.R;


public final class SubmitFeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackFragment fragment;

    public SubmitFeedbackClickListener(FeedbackFragment feedbackFragment, int i) {
        this.action = i;
        this.fragment = feedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeedbackFragment feedbackFragment = this.fragment;
                feedbackFragment.launchCamera(new FeedbackPic3Listener(feedbackFragment));
                return;
            default:
                // Validate category and content, then submit the feedback
                FeedbackFragment feedbackFragment2 = this.fragment;
                // A category id of -1 is treated as nothing chosen and stops here, before the
                // content check runs.
                if (feedbackFragment2.getSelectedCategoryId() == -1) {
                    feedbackFragment2.showToast(R.string.report_category_error);
                    return;
                }
                // An empty result after trim blocks submission, but the raw text is what gets
                // stored below.
                if (String.valueOf(feedbackFragment2.getViewBinding().etFeedbackContent.getText()).trim().length() == 0) {
                    feedbackFragment2.showToast(R.string.feedback_content_error);
                    return;
                }
                // Stored as a decimal string, so category id 7 is put as "7"; both params are
                // written before createFeedback runs.
                feedbackFragment2.getExtraParams().put("category", String.valueOf(feedbackFragment2.getSelectedCategoryId()));
                feedbackFragment2.getExtraParams().put("content", String.valueOf(feedbackFragment2.getViewBinding().etFeedbackContent.getText()));
                feedbackFragment2.showLoadingDialog();
                feedbackFragment2.createFeedback();
                return;
        }
    }
}
