/*
 * Click handler that opens HelpActivity on the ONE_AND_ONE_SUPPORT page for type 0 and asks the
 * fragment to open the "info_term" policy for every other type.
 */
package app.support.ui;

import android.content.Context;
import android.view.View;

import app.help.SupportPage;

import com.tortario.qandateacher.support.help.HelpActivity;
import com.tortario.qandateacher.support.presentation.support.SupportFragment;

public final class SupportInfoClickListener implements View.OnClickListener {
    public final int type;
    public final SupportFragment fragment;

    /**
     * type is fixed at construction, so every click on this listener takes the same branch.
     */
    public SupportInfoClickListener(SupportFragment f, int type) {
        this.type = type;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Context context = fragment.requireContext();
                fragment.startActivity(HelpActivity.Companion.createIntent(context, SupportPage.ONE_AND_ONE_SUPPORT));
                break;
            default:
                fragment.openPolicy("info_term");
                break;
        }
    }
}
