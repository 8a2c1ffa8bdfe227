/*
 * Click handler whose type chooses between opening HelpActivity at the SUPPORT_HISTORY page for
 * type 0 and showing the "operating_policy" policy for any other type.
 */
package app.support.ui;

import android.content.Context;
import android.view.View;

import app.help.SupportPage;

import com.tortario.qandateacher.support.help.HelpActivity;
import com.tortario.qandateacher.support.presentation.support.SupportFragment;

public final class SupportHistoryClickListener implements View.OnClickListener {
    public final int type;
    public final SupportFragment fragment;
    public SupportHistoryClickListener(SupportFragment f, int type) {
        this.type = type;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Context context = fragment.requireContext();
                // The page argument to createIntent selects the support history page, where the
                // help listener passes null.
                fragment.startActivity(HelpActivity.Companion.createIntent(context, SupportPage.SUPPORT_HISTORY));
                break;
            default:
                fragment.openPolicy("operating_policy");
                break;
        }
    }
}
