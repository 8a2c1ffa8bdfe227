package app.feedback;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.tortario.qandateacher.R;

import baseapp.presentation.BaseFragment;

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
                // A value of -1 means no category was chosen, so nothing is written to
                // extraParams.
                if (feedbackFragment2.selectedImageIndex == -1) {
                    feedbackFragment2.showToast(R.string.report_category_error);
                    return;
                }
                // An empty result after as.o.g0 blocks submission, but the raw text is what gets
                // stored below.
                if (as.o.g0(String.valueOf(feedbackFragment2.getViewBinding2().etFeedbackContent.getText())).toString().length() == 0) {
                    feedbackFragment2.showToast(R.string.feedback_content_error);
                    return;
                }
                // The index is stored as a decimal string, so index 2 becomes "2".
                feedbackFragment2.extraParams.put("category", String.valueOf(feedbackFragment2.selectedImageIndex));
                feedbackFragment2.extraParams.put("content", String.valueOf(feedbackFragment2.getViewBinding2().etFeedbackContent.getText()));
                // The loading dialog is shown before launch, while the fields are already in
                // extraParams.
                BaseFragment.showLoadingDialog(feedbackFragment2);
                // The work is scoped from the view's lifecycle owner, not the fragment's own.
                LifecycleOwner viewLifecycleOwner = feedbackFragment2.getViewLifecycleOwner();
                md.b_2.r(ak.d_2.P(viewLifecycleOwner), null, new CreateFeedbackCoroutine(feedbackFragment2, null), 3);
                return;
        }
    }
}
