/*
 * Runs a support chat screen. onCreate inflates the layout and wires the send button, then waits
 * for the teacher profile and hands off to ContactInitializer. chatEventListener receives socket
 * events and feeds messages into messageStore. Incoming command messages go through
 * onDispatchCommand, which can open links, show or hide the input row, hold a pending text
 * postback, change ticket state or close the screen. deeplinkListener handles actions raised from
 * chat items and sends postbacks over socketClient with chatSession, which stays null until it is
 * assigned and is disconnected in onDestroy. The static methods build back stacks that end on this
 * screen.
 */
package com.tortario.qandateacher.presentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import b0.b.n;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;

import e0.k0;

import app.chat.message.ChatClient;
import app.chat.socket.ChatConnection;
import app.chat.socket.ChatListener;
import app.chat.send.ChatError;
import app.chat.send.ChatMessages;
import app.chat.send.ChatRoomStates;
import app.chat.send.ChatStatus;
import app.chat.send.ChatToast;
import app.chat.send.Ping;
import app.chat.message2.Message2;
import app.chat.message2.MessageInstanceCommand;
import app.chat.message2.PostbackMessage;
import app.user.MessageSource;
import app.user.MessageSourceUser;
import app.core.data.report.ReportRepository;
import app.data.user.StatisticsRepository;
import app.core.media.image.io.ImageFileUtils;
import app.camera.res.AppUtilsKt;
import app.base.fragment.BaseActivity;
import app.core.ui.common.navigation.IntentFactory;
import app.core.ui.common.navigation.LoginIntents;
import app.core.ui.common.tracking.log.MainProject;
import app.ui.links.ReportPresenter;
import app.core.ui.common.widget.AppUrlHandler;
import app.camera.preview.IntentParams;
import app.chat.template.TemplateAdapter;
import app.chat.template.TemplateItem;
import app.chat.template.TemplateItemStore;
import app.chat.viewholder.ChatHolderFactory;
import app.dialog.country.SingleClickListener;
import app.dialog.BasicDialog;
import app.databinding.ContactActivityBinding;
import app.contact.ChatReplyErrorHandler;
import app.contact.ChatSocketErrorHandler;
import app.contact.ContactInitializer;
import app.contact.EmptyClickListener;
import app.contact.ReplyClickListener;
import app.contact.SendMessageClickListener;

import f.h.c.m;

import java.util.Map;

import y.i.b.r;

/**
 * Registered for deep links; each static builder below gives one entry path its own back stack.
 */
@DeepLink
public class ContactActivity extends BaseActivity {
    public static final int NO_REQUEST = 0;

    /**
     * Socket session used by every send call; it is null until set outside onCreate, so onDestroy
     * and reconnectSocket both check it.
     */
    public ChatConnection chatSession;
    public ContactActivityBinding binding;
    public TemplateItemStore messageStore;
    public TemplateAdapter messageAdapter;
    /**
     * Token and command of the latest request_text_postback, kept in fields so they outlive the
     * dispatch call.
     */
    public String pendingPostbackId;
    public PostbackMessage pendingPostback;

    /**
     * Only the last shown popup is kept, so showPopupMenu can dismiss it before opening another.
     */
    public PopupMenu popupMenu;

    public ChatClient socketClient;
    public ReportPresenter popupMenuProvider;
    public StatisticsRepository profileRepository;
    public ReportRepository chatRepository;

    public Map<Integer, ChatHolderFactory> pageStates;

    /**
     * @param context activity Context
     * @return back stack that opens the support page
     */
    @DeepLink
    public static r intentForTaskStackBuilderMethods(Context context) {
        // Queues home, then main, then this screen, so back from support returns to main and then
        // to home.
        Intent contactIntent = new Intent(context, ContactActivity.class);
        Intent mainIntent = IntentFactory.createMainIntent(context);
        Intent homeIntent = IntentFactory.createHomeIntent(context);
        r taskStackBuilder = new r(context);
        taskStackBuilder.a_4.add(homeIntent);
        taskStackBuilder.a_4.add(mainIntent);
        taskStackBuilder.a_4.add(contactIntent);
        return taskStackBuilder;
    }

    /**
     * @param context activity Context
     * @return back stack that opens the support page from push
     */
    @DeepLink
    public static r intentFromPushForTaskStackBuilderMethods(Context context) {
        // Builds the same home, main, contact order as intentForTaskStackBuilderMethods, for an
        // entry from a push.
        Intent contactIntent = new Intent(context, ContactActivity.class);
        Intent mainIntent = IntentFactory.createMainIntent(context);
        Intent homeIntent = IntentFactory.createHomeIntent(context);
        r taskStackBuilder = new r(context);
        taskStackBuilder.a_4.add(homeIntent);
        taskStackBuilder.a_4.add(mainIntent);
        taskStackBuilder.a_4.add(contactIntent);
        return taskStackBuilder;
    }

    /**
     * @param context activity Context
     * @return back stack that opens the support page from verify
     */
    @DeepLink
    public static r intentFromVerifyForTaskStackBuilderMethods(Context context) {
        Intent contactIntent = new Intent(context, ContactActivity.class);
        Intent mainIntent = IntentFactory.createMainIntent(context);
        // The verification screen takes the bottom of the stack in place of home, so back leads to
        // main and then to verify.
        Intent verifyIntent = LoginIntents.createVerifyIntent(context);
        r taskStackBuilder = new r(context);
        taskStackBuilder.a_4.add(verifyIntent);
        taskStackBuilder.a_4.add(mainIntent);
        taskStackBuilder.a_4.add(contactIntent);
        return taskStackBuilder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111: picture chosen to be sent in the chat
        if (requestCode == 111 && resultCode == RESULT_OK) {
            final IntentParams params = IntentParams.fromIntent(data);
            // Nothing is uploaded when the result has no picture or its URI is null.
            if (params.hasPicture()) {
                Uri uri = params.getPictureUri();
                if (uri != null) {
                    // Uploads the picked file, with ChatReplyErrorHandler and
                    // ChatSocketErrorHandler passed as the first two handlers of the subscription.
                    getImageLoadRepository().uploadImage(ImageFileUtils.getImageFile(this, uri))
                            .s(
                                    new ChatReplyErrorHandler(this),
                                    new ChatSocketErrorHandler(this),
                                    b0.b.u.b.a.c,
                                    b0.b.u.b.a.d
                            );
                }
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ContactActivityBinding) y.l.d.e(this, R.layout.actv_contact);
        binding.p(this);
        binding.setActivity(this);

        // Installs the toolbar and sets system_back as its navigation icon.
        T(binding.toolbar);
        P().m(true);
        P().p(false);
        P().q(R.drawable.system_back);

        // Reuses the footer for the screen title and hides the other header texts.
        binding.footerText.setText(R.string.contact_title);
        binding.subtitleText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);

        // SingleClickListener wraps the send handler; the same wrapping is reattached when a
        // ticket turns active.
        binding.rightIcon.setOnClickListener(new SingleClickListener(new SendMessageClickListener(this)));
        // The rest of setup waits for the teacher profile and runs in ContactInitializer.
        subscribeSingle(profileRepository.observeTeacher(),new ContactInitializer(this),null);
    }

    @Override
    public void onDestroy() {
        // Disconnects only when a session exists; a screen closed before setup would otherwise
        // pass null.
        if (chatSession != null) {
            socketClient.disconnect(chatSession);
        }
        super.onDestroy();
    }


    /**
     * Sends an empty request on the existing session. It shows the postback error toast with a
     * short reason when the send reports failure or when no session exists yet.
     */
    public final void reconnectSocket() {
        if(null != chatSession) {
            if (!socketClient.sendEmptyRequest(chatSession)) {
                AppUtilsKt.showToast(this, String.format(getString(R.string.error_chat_reply_postback), "fail on fetch"));
            }
        } else {
            AppUtilsKt.showToast(this, String.format(getString(R.string.error_chat_reply_postback), "init websocket NullPointException"));
        }
    }

    public ChatListener chatEventListener = new ChatListener() {
        @Override public void onResponse(ChatStatus status) {
            // Presence and typing are updated separately, so one status can mark a source active
            // but not typing.
            if (status.isActive()) {
                messageStore.markActive(status.getSource());
            } else {
                messageStore.markInactive(status.getSource());
            }
            if (status.isTyping()) {
                messageStore.startTyping(status.getSource());
            } else {
                // stop showing the typing state of this source
                TemplateItemStore store = messageStore;
                MessageSource source = status.getSource();
                // Typing is cleared by removing the source from the store's set directly; the
                // listener, when one is registered, is then told to redraw.
                store.typingSources.remove(source);
                TemplateItemStore.Listener listener = store.listener;
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }

        @Override public void onAnswerEvent(ChatRoomStates chatRoomStates) { }

        @Override public void onRoomEvent(ChatMessages chatMessages) {
            // Command messages are never added to the list; they only drive onDispatchCommand with
            // their token.
            for (Message2 messages : chatMessages.getMessages()) {
                if (messages instanceof MessageInstanceCommand) {
                    PostbackMessage postback = ((MessageInstanceCommand) messages).getCommand();
                    String id = messages.getToken();
                    onDispatchCommand(postback, id);
                } else {
                    if (messages.isHidden()) {
                        messageStore.addHidden(messages);
                    } else {
                        messageStore.add(messages);
                    }
                }
            }
            // Scrolls to the last item after the whole batch, e.g. 12 items scroll to position 11.
            binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }

        @Override public void onBaseEvent(ChatError chatError) {
            Log.e("ChatActivity", chatError.getError());
        }

        @Override public void onError(ChatToast t) {
            AppUtilsKt.showToast(ContactActivity.this, t.getText());
        }

        @Override public void onPostBackEvent(Ping ping) {
            // Answers each ping with a pong carrying the same identifier.
            socketClient.sendPong(chatSession, ping.getIdentifier());
        }

        @Override public void onFailure(Throwable throwable) {
            // Socket failures are only recorded and are not shown to the user.
            MainProject.recordException(throwable);
        }

        @Override public void onOpen(k0 response) {
        }

        @Override public void onClosed() {
            Log.d("webSocket", "webSocket is closing");
        }
    };

    private void onDispatchCommand(PostbackMessage postback, String id) {
        // Action names are compared exactly, and an unknown action does nothing.
        if (postback.action.equals("start_deeplink")) {
            Uri uri = Uri.parse(postback.getUri());
            deeplinkListener.openDeeplink(uri);
        } else if (postback.action.equals("change_chat_input_visibility")) {
                // The input row is shown only when the payload's value, read through n and f, is
                // above zero; the left icon is made visible either way.
                binding.rootLayout.setVisibility(postback.payload.n("value").f() > 0 ? View.VISIBLE : View.GONE);
                binding.leftIcon.setVisibility(View.VISIBLE);
        } else if (postback.action.equals("request_text_postback")) {
                // Stores the command so a later text reply can answer it, and hides the left icon
                // while the input row is shown.
                pendingPostback = postback;
                pendingPostbackId = id;
            binding.leftIcon.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.VISIBLE);
        } else if (postback.action.equals("close_window")) {
            finish();
        } else if (postback.action.equals("invalidate_profile")) {
            profileRepository.invalidate();

            /* 상태 수정 */
        } else if (postback.action.equals("ticket_status_change")) {
            String value = "";
            // The value stays empty when the payload check with o fails, and an empty or unknown
            // value matches no case.
            if (postback.payload.o("value")) {
                value = postback.payload.n("value").j();
            }
            switch (value) {
                case "complete":
                    // Completion clears the draft and hides the keyboard if a view has focus. It
                    // also hides the input row and removes the send listener, so nothing more can
                    // be sent.
                    binding.inputEdit.setText("");
                    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    if(inputMethodManager != null && getCurrentFocus() != null)  {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    binding.rootLayout.setVisibility(View.GONE);
                    binding.rightIcon.setOnClickListener(null);

                    break;
                case "active":
                    // Reverses completion: it restores the hint, shows the input row and
                    // reattaches the guarded send listener.
                    binding.inputEdit.setHint(R.string.input_message);
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    binding.rightIcon.setOnClickListener(new SingleClickListener(new SendMessageClickListener(this)));

                    break;
            }
        }
    }

    /**
     * Callbacks raised by chat items; onUserClick and onItemAction are left empty.
     */
    public TemplateAdapter.MessageActions deeplinkListener = new TemplateAdapter.MessageActions() {
        @Override public void onItemClick(View itemView, int position) {
            // Opens the template screen at the adapter's index for the clicked position, passing
            // the full item list.
            startActivity(IntentFactory.createTemplateIntent(ContactActivity.this, messageAdapter.indexOfItem(position), messageAdapter.getItems()));
        }

        @Override public n<m> loadUser(final String id) {
            return getConstantRepository().getUser(id);
        }

        @Override public void openDeeplink(Uri uri) {
            Log.d("deeplink", uri.toString());
            // Opens any URI with a generic view intent, including links from start_deeplink
            // commands.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }

        @Override public void onUserClick(MessageSourceUser user) {

        }

        @Override public void onItemAction(TemplateItem item) {

        }

        @Override public void sendPostback(String title, m postback, final String uuid) {
            // When the send fails, shows the postback error toast filled with the button title.
            if (!socketClient.sendPostBack(chatSession, title, postback, uuid)) {
                AppUtilsKt.showToast(ContactActivity.this, String.format(getString(R.string.error_chat_reply_postback), title));
            }
        }

        @Override public void showConfirmDialog(String title, String message, final m postback, final String uuid) {
            BasicDialog alertDialog = new BasicDialog(ContactActivity.this, new AppUrlHandler("contactOnConfirm"));
            alertDialog.setTitleText(title);
            // Confirming sends the reply through ReplyClickListener with this callback object, the
            // message, the postback and the uuid; cancel does nothing.
            alertDialog.setPositiveButton(getString(R.string.btn_ok), new ReplyClickListener(this, message, postback, uuid));
            alertDialog.setNegativeButton(getString(R.string.btn_cancel), EmptyClickListener.INSTANCE);
            alertDialog.show();
        }

        @Override public void showPopupMenu(final View anchor, String uuid) {
            // Dismisses the previous popup so at most one stays open.
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
            popupMenu = popupMenuProvider.createPopupMenu(ContactActivity.this, anchor, uuid, binding.recyclerView);
            popupMenu.show();
        }

    };
}
