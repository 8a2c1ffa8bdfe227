package callback;

import android.view.View;

/**
 * Click listener of the data-binding layouts: forwards each click with the id of its source view to
 * the binding.
 */
public final class ClickCallback implements View.OnClickListener {
    public interface Listener {
        void onClick(View view, int sourceId);
    }

    public final Listener listener;
    public final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view, sourceId);
    }
}
