package verify.ui;

import android.content.Context;

import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;

/*
 * The listener used to inject {@link SelectUnivActivity}.
 */
public final class SelectUnivInjectListener implements c.b_2 {

    /**
     * The Hilt base class of the activity to inject.
     */
    public final SelectUnivHiltActivity owner;

    /**
     * Constructs the listener with the hilt activity.
     *
     * @param owner the activity being injected
     */
    public SelectUnivInjectListener(SelectUnivHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        // Inject only once, the first time a context becomes available.
        if (!owner.injected) {
            // The flag is set before the component lookup, so a repeated callback never injects
            // twice.
            owner.injected = true;
            SelectUnivComponent selectUnivComponent = (SelectUnivComponent) owner.h();

            // This cast holds only when the concrete subclass is SelectUnivActivity. Any other
            // subclass fails here with ClassCastException.
            SelectUnivActivity selectUnivActivity = (SelectUnivActivity) owner;

            selectUnivComponent.injectSelectUniv(selectUnivActivity);

        }
    }
}
