/*
 * Popup menu handler that copies a chat message to the clipboard when the copy item is chosen and,
 * if a view was given, confirms the copy with a short Snackbar.
 */
package app.chat.report;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import baseapp.presentation.BaseActivity;

import com.google.android.material.snackbar.Snackbar;
import com.tortario.qandateacher.R;

public final class CopyTextMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final Context context;
    public final String text;
    @Nullable
    public final View view;

    /**
     * Keeps the activity only as a Context for the clipboard lookup, and the optional RecyclerView
     * only as the Snackbar anchor.
     */
    public CopyTextMenuListener(@NonNull BaseActivity activity, String text, @Nullable RecyclerView view) {
        this.context = activity;
        this.text = text;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_copy_text:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries a fixed label and the stored text as plain text.
                clipboard.setPrimaryClip(ClipData.newPlainText("Qanda", text));
                if (view != null)
                    Snackbar.make(view, R.string.snack_copy_chat_message, Snackbar.LENGTH_SHORT).show();
                // Returns false here as well as for any other item id.
                return false;
            default:
                return false;
        }
    }
}
