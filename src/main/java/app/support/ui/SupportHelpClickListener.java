/*
 * Click handler whose type picks one action: 0 opens HelpActivity with no page, and any other
 * value opens the "use_term" policy through the fragment.
 */
package app.support.ui;

import android.content.Context;
import android.view.View;

import com.tortario.qandateacher.support.help.HelpActivity;
import com.tortario.qandateacher.support.presentation.support.SupportFragment;

public final class SupportHelpClickListener implements View.OnClickListener {
    public final int type;
    public final SupportFragment fragment;
    public SupportHelpClickListener(SupportFragment f, int type) {
        this.type = type;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // requireContext runs at click time, so the fragment must be attached when the
                // click happens.
                Context context = fragment.requireContext();
                fragment.startActivity(HelpActivity.Companion.createIntent(context, null));
                break;
            default:
                fragment.openPolicy("use_term");
                break;
        }
    }
}
