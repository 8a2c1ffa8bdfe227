/*
 * Click handler that starts one of two activities from the fragment: the Play services open-source
 * licenses list for type 0, or FeedbackActivity for any other type.
 */
package app.support.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.tortario.qandateacher.support.presentation.feedback.FeedbackActivity;
import com.tortario.qandateacher.support.presentation.support.SupportFragment;

public final class SupportMenuClickListener implements View.OnClickListener {
    public final int type;
    public final SupportFragment fragment;
    public SupportMenuClickListener(SupportFragment f, int type) {
        this.type = type;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // This branch uses getActivity as the intent's context, while the feedback branch
                // uses requireContext, which throws if the fragment is not attached.
                fragment.startActivity(new Intent(fragment.getActivity(), OssLicensesMenuActivity.class));
                break;
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), FeedbackActivity.class));
                break;
        }
    }
}
