/*
 * Shared click handler for the chat screen whose mode picks the action. Mode 0 launches the image
 * picker with camera, album and crop all enabled. Any other mode scrolls the message list to its
 * last item.
 */
package app.chat.observers;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ChatAdapter;

import app.binding2.ChatBinding;


import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity chatActivity, int i) {
        this.mode = i;
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special, and every other mode value falls through to the scroll branch.
        switch (this.mode) {
            case 0: {
                final ChatActivity chatActivity = this.activity;
                ActivityResultLauncher<ImagePickerOptions> imagePickerLauncher = chatActivity.getImagePickerLauncher();
                ImagePickerOptions options = new ImagePickerOptions();
                options.useCamera = true;
                options.useAlbum = true;
                options.useCrop = true;
                imagePickerLauncher.launch(options);
                return;
            }
            default: {
                final ChatActivity chatActivity2 = this.activity;
                ChatBinding chatBinding = chatActivity2.getBinding();
                RecyclerView recyclerView = chatBinding.recyclerView;
                // With 5 items the target index is 4. With none it is -1.
                ChatAdapter chatAdapter = chatActivity2.getChatMessageAdapter();
                // Scroll to the newest message
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                return;
            }
        }
    }
}
