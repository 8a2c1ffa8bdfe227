/*
 * Handles the result of an in-app review flow request. On success it stores the returned
 * ReviewInfo on the InAppReviewHelper and runs the supplied block with that helper. On failure it
 * logs an error code and then the exception's cause, setting the helper's tag before each log
 * call.
 */
package app.review;

import com.google.android.play.core.review.ReviewInfo;

import app.functional.Function1;
import app.kotlin.Intrinsics;
import app.logging.Logger;
import app.tasks.CompletionListener;
import app.tasks.Task;

public final class ReviewFlowListener implements CompletionListener
{
    public final InAppReviewHelper owner;
    public final Function1 block;

    public ReviewFlowListener(final InAppReviewHelper owner, final Function1 block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final void onComplete(final Task request) {
        Intrinsics.checkNotNullParameter((Object)request, "request");
        if (request.isSuccessful()) {
            final Logger.Tree logger = Logger.instance;
            logger.tag(InAppReviewHelper.TAG);
            logger.info("requestReviewFlow Success");
            // The ReviewInfo is stored before block runs, so the block can read it from the owner.
            this.owner.reviewInfo = (ReviewInfo)request.getResult();
            this.block.invoke((Object)this.owner);
        }
        else {
            final Logger.Tree logger = Logger.instance;
            final String tag = InAppReviewHelper.TAG;
            logger.tag(tag);
            final Exception exception = request.getException();
            com.google.android.play.core.review.a_2 reviewException = null;
            // Only an a_2 exception supplies a status code; any other or missing exception logs
            // the text null.
            if (exception instanceof com.google.android.play.core.review.a_2) {
                reviewException = (com.google.android.play.core.review.a_2)exception;
            }
            logger.error("ErrorCode " + String.valueOf(reviewException != null ? Integer.valueOf(reviewException.status.statusCode) : null));
            logger.tag(tag);
            // The cause is logged rather than the exception itself, and a missing exception logs
            // null.
            final Throwable error = request.getException();
            Throwable cause;
            if (error != null) {
                cause = error.getCause();
            }
            else {
                cause = null;
            }
            logger.error(cause);
        }
    }
}
