/*
 * Click handler for feedback picture controls, with its behavior chosen by the action code fixed
 * at construction. Action 0 starts the camera with a FeedbackPic1Listener bound to the fragment.
 * Any other code shows the removal confirmation for the second picture, using its cancel button
 * and image view.
 */
package app.feedback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public final class FeedbackImageClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackFragment fragment;

    public FeedbackImageClickListener(FeedbackFragment feedbackFragment, int i) {
        this.action = i;
        this.fragment = feedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeedbackFragment feedbackFragment = this.fragment;
                feedbackFragment.launchCamera(new FeedbackPic1Listener(feedbackFragment));
                return;
            // Any nonzero code, such as 1 or 5, takes this branch and acts on the second picture's
            // views.
            default:
                FeedbackFragment feedbackFragment2 = this.fragment;
                ImageButton imageButton = feedbackFragment2.getViewBinding().containerFeedbackPicImageCancel2;
                ImageView imageView = feedbackFragment2.getViewBinding().ivFeedbackPicImage2;
                feedbackFragment2.showRemoveConfirmDialog(imageButton, imageView);
                return;
        }
    }
}
