package app.chat.observers;

import android.view.View;

import androidx.activity.result.b_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ChatAdapter;

import app.binding2.ChatBinding;

import reflect.DelegatedProperty;

import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions;

import com.tortario.qandateacher.presentation.chat.ChatActivity;

/**
 * Mode 0 opens the image picker. Every other mode scrolls to the newest message.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatActivity activity;

    /**
     * The int picks the click behaviour, so callers must pass 0 for the picker.
     */
    public ChatClickListener(ChatActivity chatActivity, int i) {
        this.mode = i;
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final ChatActivity chatActivity = this.activity;
                DelegatedProperty<Object>[] properties = ChatActivity.delegatedProperties;
                b_2<ImagePickerOptions> imagePickerLauncher = chatActivity.imagePickerLauncher;
                // The picker offers both camera and gallery, and crops the chosen image.
                ImagePickerOptions options = new ImagePickerOptions();
                options.useCamera = true;
                options.useGallery = true;
                options.useCrop = true;
                imagePickerLauncher.a(options);
                return;
            }
            default: {
                final ChatActivity chatActivity2 = this.activity;
                DelegatedProperty<Object>[] properties2 = ChatActivity.delegatedProperties;
                ChatBinding chatBinding = chatActivity2.binding;
                RecyclerView recyclerView = chatBinding.recyclerView;
                // With an empty adapter, the position passed is -1.
                ChatAdapter chatAdapter = chatActivity2.chatMessageAdapter;
                // Scroll to the newest message
                recyclerView.b0(chatAdapter.getItemCount() - 1);
                return;
            }
        }
    }
}
