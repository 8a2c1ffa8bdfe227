/*
 * Click handler for feedback picture controls, with its behavior fixed by the action code given at
 * construction. Action 0 starts the camera with a FeedbackPic2Listener bound to the same fragment.
 * Any other value asks the fragment to confirm removing the third picture, passing its cancel
 * button and image view.
 */
package app.feedback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public final class FeedbackImageCancelClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackFragment fragment;

    public FeedbackImageCancelClickListener(FeedbackFragment feedbackFragment, int i) {
        this.action = i;
        this.fragment = feedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeedbackFragment feedbackFragment = this.fragment;
                feedbackFragment.launchCamera(new FeedbackPic2Listener(feedbackFragment));
                return;
            // Every nonzero code lands here, so 1 and -1 alike both target the third picture's
            // views.
            default:
                FeedbackFragment feedbackFragment2 = this.fragment;
                ImageButton imageButton = feedbackFragment2.getViewBinding().containerFeedbackPicImageCancel3;
                ImageView imageView = feedbackFragment2.getViewBinding().ivFeedbackPicImage3;
                feedbackFragment2.showRemoveConfirmDialog(imageButton, imageView);
                return;
        }
    }
}
