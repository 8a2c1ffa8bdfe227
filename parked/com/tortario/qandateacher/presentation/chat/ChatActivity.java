/*
 * Runs one chat room screen: it reads the room URL and a start-solving flag from the launching
 * intent, builds the toolbar and keyboard, and reacts to two callback objects. socketListener
 * takes socket events and turns them into message-store updates, typing and online changes, room
 * status, the active editor mode and the back-press policy. chatListener takes taps from the
 * message adapter, such as images, postbacks, menus and links. Server commands inside message
 * batches go to handleAction, which drives lockTimer and can close the screen. The state these
 * paths share lives in fields like roomState, answerEditorShown, pendingMessages, backPressState
 * and tooltip, and the lifecycle callbacks start or stop the timer and report presence through
 * chatManager.
 */
package com.tortario.qandateacher.presentation.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import b0.b.n;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.camera.CropImageView;
import com.tortario.qandateacher.camera.presentation.CameraActivity;
import com.tortario.qandateacher.presentation.MainActivity;
import com.tortario.qandateacher.presentation.notification.NotificationActivity;
import com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity;

import e0.k0;

import app.chat.send.ChatError;
import app.chat.send.ChatMessages;
import app.chat.send.ChatRoomState;
import app.chat.send.ChatRoomStates;
import app.chat.send.ChatToast;
import app.user.MessageSource;
import app.chat.send.Ping;
import app.chat.message2.Message2;
import app.chat.message2.MessageInstanceCommand;
import app.chat.message2.PostbackMessage;
import app.user.MessageSourceUser;
import app.core.domain.preference.AppPreferences;
import app.core.domain.preference.AppSession;
import app.data.user.StatisticsRepository;
import app.chat.message.ChatClient;
import app.chat.socket.ChatConnection;
import app.chat.socket.ChatListener;
import app.camera.res.AppUtilsKt;
import app.base.fragment.BaseActivity;
import app.core.teacher.base.ui.ScreenTag;
import app.dialog.country.SingleClickListener;
import app.dialog.BasicDialog;
import app.notification.paging.ScrollPositionHelper;
import app.core.teacher.base.ui.result.RxResultStarter;
import app.chat.template.ResponseTimer;
import app.chat.template.TemplateAdapter;
import app.chat.template.TemplateItem;
import app.chat.template.TemplateItemStore;
import app.chat.viewholder.ChatHolderFactory;
import app.tooltip.Showable;
import app.tooltip.Tooltip;
import app.tooltip.TooltipBuilder;
import app.tooltip.TooltipConfig;
import app.tooltip.TooltipPosition;
import app.crashlytics.CrashReporter;
import app.ui.links.ReportPresenter;
import app.databinding.ChatActivityBinding;
import app.chat.listeners.AutoGiveupDialogCallback;
import app.chat.listeners.CancelDialogClickListener;
import app.chat.listeners.ChatExitDialogListener;
import app.chat.listeners.ChatIdCallback;
import app.chat.listeners.ChatIdHandler;
import app.chat.listeners.ChatRoomInitializer;
import app.chat.listeners.ChatTimestampConsumer;
import app.chat.listeners.ChatToggleOffListener;
import app.chat.listeners.ChatToggleOnListener;
import app.chat.listeners.EmptyClickListener;
import app.chat.listeners.ErrorLogger;
import app.chat.listeners.ExtendAnswerClickListener;
import app.chat.listeners.ImageResultHandler;
import app.chat.listeners.NonEmptyTextFilter;
import app.chat.listeners.ReportClickListener;
import app.chat.listeners.ReportMenuClickListener;
import app.chat.listeners.ScrollToLatestClickListener;
import app.chat.listeners.SendMessageClickListener;
import app.chat.listeners.SendMessageListener;
import app.chat.listeners.SubmitAnswerClickListener2;
import app.chat.listeners.TimeoutSignalMapper;
import app.chat.listeners.TypingStatusHandler;

import f.h.c.m;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and many listener classes are built with this activity, so those classes can
 * read and change the screen state held here.
 */
@DeepLink({})
public class ChatActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen, and
    // FLAG_ACTIVITY_CLEAR_TOP reuses a ChatActivity already in the task by clearing the activities
    // above it.
    public static Intent createIntent(Context context, String chatRoomUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("chatRoomUrl", chatRoomUrl);
        // The flag is written as false here, which matches the default onCreate uses when the
        // extra is absent.
        intent.putExtra("startSolving", false);
        return intent;
    }


    // Intents are added in order Main, Notification, Chat, so Chat ends on top and pressing back
    // walks through Notification to Main; the chat intent sets no extras itself.
    @DeepLink({})
    public static TaskStackBuilder intentForTaskStackBuilderMethods(Context context) {
        Intent chatActivityIntent = new Intent(context, ChatActivity.class);
        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        Intent mainActivityIntent = new Intent(context, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainActivityIntent);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addNextIntent(chatActivityIntent);

        return stackBuilder;
    }

    public StatisticsRepository chatRepository;
    public ReportPresenter popupMenuFactory;
    public AppPreferences preferences;
    public AppSession appSession;
    public ChatActivityBinding binding;
    // Compared with the sender id of incoming messages to tell the user's own messages from those
    // of others.
    public Integer myUserId;
    public Snackbar snackbar;
    public ScrollPositionHelper chatLayoutHelper;
    public TemplateAdapter chatAdapter;
    public TemplateItemStore messageItemManager;
    // Null until an "answer_editor" state arrives, which creates a new list; when the editor
    // switches to another type, every item in it is removed from the store and the list is
    // cleared.
    public List<TemplateItem> pendingMessages;
    // Previous point value shown; null until the first visible updatePoint call, so that first
    // call shows no change badge.
    public Long lastPoint;
    // Read only in onBackPressed, where true together with an unshown tooltip makes back open the
    // point dialog first.
    public boolean teacherMode = false;
    public String chatRoomUrl;
    public Boolean startSolving;
    // Last non-null status from onRoomStates; it chooses between a snackbar and auto-scroll for
    // new messages and picks the wording in showReplyError.
    public String roomState;
    // Set from back-press room states; "warn_discard_answer" makes back ask for confirmation, and
    // any other non-null value lets back go ahead without calling requestLeave.
    public String backPressState;
    // Holds the message menu now open so a new one dismisses it first, keeping at most one menu on
    // screen.
    public PopupMenu popupMenu;
    public Map<Integer, ChatHolderFactory> cachedItems;
    // Started in onResume and on "set_lock_timer", stopped in onPause, and cleared on destroy,
    // "close_window" and "clear_lock_timer"; its active flag follows the resume and pause state.
    public ResponseTimer lockTimer;
    public Boolean answerEditorShown = false;
    // Once true, onPostback returns at once for every later postback type, not only the estimate
    // one.
    public boolean estimatedTimeSubmitted = false;
    // The single tooltip tracked by the screen; the submit and extend tooltips both replace it,
    // and a shown one is hidden before the editor closes or a new extend tooltip appears.
    public Showable tooltip;
    public TemplateAdapter.MessageActions chatListener = new TemplateAdapter.MessageActions() {
        @Override
        public void onImageClick(View view, int position) {
            // The adapter maps the tapped list position to an index among the image URLs, so the
            // zoom viewer opens on the tapped image with the whole gallery available.
            startActivity(ZoomableImageActivity.createIntent(ChatActivity.this, chatAdapter.getImageIndex(position), chatAdapter.getImageUrls()));
        }

        @Override
        public void onConfirmPostback(String command, final String userId, m additional, String message) {
            // Cancel uses a shared empty listener, while OK hands userId, additional and message
            // to ReportClickListener together with this MessageActions object rather than the
            // activity.
            BasicDialog dialog = new BasicDialog(ChatActivity.this);
            dialog.setTitleText(command);
            dialog.setPositiveButton(getString(R.string.btn_ok), new ReportClickListener(this, userId, additional, message));
            dialog.setNegativeButton(getString(R.string.btn_cancel), EmptyClickListener.instance);
            dialog.show();
        }

        @Override
        public void onUserClick(MessageSourceUser user) {
        }

        @Override
        public void openDeepLink(Uri uri) {
            // A generic ACTION_VIEW intent lets any activity that can handle the URI open it; the
            // URI is logged first so the link can be followed in logs.
            Log.d("deeplink", uri.toString());
            Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
            deeplinkIntent.setData(uri);
            startActivity(deeplinkIntent);
        }

        @Override
        public n<m> loadContent(String link) {
            return constantRepository.fetch(link);
        }

        @Override
        public void onPostback(String type, m params, String token) {
            if (estimatedTimeSubmitted) {
                return;
            }

            // sendPostback reports whether the send succeeded; only a successful
            // "answer$submit_estimated_solving_time" sets the flag, and a failed send of any type
            // shows a toast worded by the room state.
            if (chatManager.sendPostback(chatRoom, type, params, token)) {
                if (type.equals("answer$submit_estimated_solving_time")) {
                    estimatedTimeSubmitted = true;
                }
            } else {
                showReplyError(type);
            }
        }

        @Override
        public void onRemoveItem(TemplateItem message) {
            // The item is also dropped from pendingMessages so the cleanup when the answer editor
            // closes does not meet it again; the list is null while no answer editor was opened.
            if (pendingMessages != null) {
                pendingMessages.remove(message);
            }
            // Removing from items directly skips the store's own notification, so the change
            // listener is read into a local and called by hand when present.
            messageItemManager.items.remove(message);
            TemplateItemStore.OnChangeListener listener = messageItemManager.changeListener;
            if (listener != null) {
                listener.onChanged();
            }
        }

        @Override
        public void showMessageMenu(View v, String messageId) {
            // Dismissing the previous menu before creating a new one keeps a second long-press
            // from stacking menus.
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
            popupMenu = popupMenuFactory.createPopupMenu(ChatActivity.this, v, messageId, binding.recyclerView);
            popupMenu.show();
        }
    };
    public ChatListener socketListener = new ChatListener() {
        @Override
        public void onMessages(ChatMessages item) {
            // Each message in the batch is either a command, which is carried out and not
            // displayed, or a displayable message placed in the store as hidden or visible.
            for (Message2 message : item.getMessages()) {
                if (message instanceof MessageInstanceCommand) {
                    handleAction(((MessageInstanceCommand) message).getCommand());
                } else {
                    if (message.isHidden()) {
                        messageItemManager.addHiddenMessage(message);
                    } else {
                        messageItemManager.addMessage(message);
                    }

                    // While the room is "solving" or "answered", a message from another user
                    // (sender present with an id other than myUserId) may raise a snackbar instead
                    // of moving the list; own messages, messages without a user, and other states
                    // jump to the last item.
                    if (roomState != null && (roomState.equals("solving") || roomState.equals("answered")) && message.getSource() != null && message.getSource().getUser() != null && message.getSource().getUser().getUserId() != myUserId) {

                        // With no layout manager the count is taken as 0, so the comparison below
                        // is made against 0.
                        int itemCount = chatLayoutHelper.layoutManager == null ? 0 : chatLayoutHelper.layoutManager.I();
                        if (chatLayoutHelper.findFirstVisibleItemPosition() < itemCount) {
                            // A snackbar is made only when none is showing or queued, so a burst
                            // of messages gives one snackbar whose action scrolls to the latest
                            // item.
                            if (snackbar == null || !snackbar.isShownOrQueued()) {
                                Snackbar snack = Snackbar.make(binding.recyclerView, R.string.snack_chat_message, Snackbar.LENGTH_SHORT);
                                snack.setAction(R.string.btn_scroll, new ScrollToLatestClickListener(this));
                                snackbar = snack;
                                snackbar.show();
                            }
                        }
                    } else {
                        binding.recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }

                }
            }

        }

        @Override
        public void onToast(ChatToast item) {
            AppUtilsKt.showToast(ChatActivity.this, item.getMessage());
        }

        @Override
        public void onError(ChatError item) {
            // The server's error text is wrapped in an Error so the crash reporter gets a
            // throwable with a stack trace; it is also logged under the activity tag.
            Error error = new Error(item.getError());
            CrashReporter.recordException(error);
            Log.e("ChatActivity", item.getError());
        }

        @Override
        public void onClosing() {
            Log.d("webSocket", "webSocket is closing");
        }

        @Override
        public void onPing(Ping item) {
            // Answers each ping by echoing its payload back through sendPong on the same room.
            chatManager.sendPong(chatRoom, item.getPayload());
        }

        @Override
        public void onUserStatus(MessageSource message) {
            // Typing and online flags are handled one after the other, so one event can change
            // both sets.
            if (message.isTyping()) {
                messageItemManager.addTypingUser(message.getUser());
            } else {
                messageItemManager.removeTypingUser(message.getUser());
            }

            if (message.isOnline()) {
                messageItemManager.addOnlineUser(message.getUser());
            } else {
                // Going offline edits onlineUsers directly, which bypasses the store's
                // notification, so the listener is called by hand here, unlike the addOnlineUser
                // path.
                messageItemManager.onlineUsers.remove(message.getUser());
                TemplateItemStore.OnChangeListener listener = messageItemManager.changeListener;
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }


        @Override
        public void onOpen(k0 response) {
            // ignored
        }

        @Override
        public void onRoomStates(ChatRoomStates item) {
            // Each entry is checked for a status, then an editor, then a lock timer, then a back
            // press, and only the first match is handled; entries of later kinds in the same
            // object are ignored.
            for (ChatRoomState roomState : item.getStates()) {
                if (roomState.hasStatus()) {
                    String state = roomState.getStatus();
                    if (state != null) {
                        // The qualified name is needed because the loop variable hides the
                        // roomState field.
                        ChatActivity.this.roomState = state;

                        // The report action is shown for "solving" and "answered" and hidden for
                        // "matched" and "rejected"; any other status leaves its visibility as it
                        // was.
                        if (state.equals("solving")) {
                            binding.toolbarReportText.setVisibility(View.VISIBLE);
                        } else if (state.equals("answered")) {
                            binding.toolbarReportText.setVisibility(View.VISIBLE);
                        } else if (state.equals("matched")) {
                            binding.toolbarReportText.setVisibility(View.GONE);
                        } else if (state.equals("rejected")) {
                            binding.toolbarReportText.setVisibility(View.GONE);
                        }
                    }
                    // Runs for every status entry, so a null or non-"solving" status sets solving
                    // to false.
                    chatRoom.solving = "solving".equals(state);
                } else if (roomState.hasEditor()) {
                    String editorType = roomState.getEditor();
                    // Leaving the answer editor hides the extend and submit actions and any shown
                    // tooltip, then removes each pending message from the store, notifying the
                    // listener once per item.
                    if (answerEditorShown && !editorType.equals("answer_editor")) {
                        binding.toolbarExtendText.setVisibility(View.GONE);
                        binding.toolbarSubmitText.setVisibility(View.GONE);

                        if (tooltip != null && tooltip.isShown()) {
                            ((Tooltip) tooltip).hide();
                        }

                        answerEditorShown = false;
                        if (pendingMessages != null) {
                            for (TemplateItem message : pendingMessages) {
                                messageItemManager.items.remove(message);
                                TemplateItemStore.OnChangeListener listener = messageItemManager.changeListener;
                                if (listener != null) {
                                    listener.onChanged();
                                }
                            }
                            pendingMessages.clear();
                        }
                    }

                    // The "chat" editor gets the plain send and toggle listeners; "answer_editor"
                    // binds answer-specific ones instead, and "hidden" hides the keyboard but
                    // still rebinds the plain listeners so a later "chat" state finds them in
                    // place.
                    if (editorType.equals("chat")) {
                        bindChatKeyboard();
                        binding.keyboardBinding.getRoot().setVisibility(View.VISIBLE);
                    } else if (editorType.equals("answer_editor")) {
                        binding.keyboardBinding.sendButton.setOnClickListener(new SendMessageClickListener(ChatActivity.this));
                        binding.keyboardBinding.toggleButton.setOnClickListener(new ChatToggleOnListener(ChatActivity.this));

                        binding.keyboardBinding.getRoot().setVisibility(View.VISIBLE);

                        binding.toolbarExtendText.setVisibility(View.VISIBLE);
                        binding.toolbarSubmitText.setVisibility(View.VISIBLE);
                        binding.toolbarSubmitText.setOnClickListener(new SingleClickListener(new SubmitAnswerClickListener2(ChatActivity.this)));
                        binding.toolbarExtendText.setOnClickListener(new SingleClickListener(new ExtendAnswerClickListener(ChatActivity.this)));

                        // The shown flag is stored before the tooltip is built, so the submit
                        // tooltip appears at most once for this key even if showing it fails.
                        if (!getLocalStore().isTooltipShown("teacher_chat_tooltip")) {
                            getLocalStore().setTooltipShown("teacher_chat_tooltip");

                            TooltipBuilder builder = new TooltipBuilder(1112);
                            builder.anchor(binding.toolbarSubmitText, TooltipPosition.BOTTOM);
                            builder.throwIfCompleted();
                            builder.showDelay = 1000L;
                            String text = getString(R.string.tooltip_chat_submit);
                            builder.throwIfCompleted();
                            builder.text = text;
                            builder.throwIfCompleted();
                            builder.closePolicy = 30;
                            builder.showDuration = 0L;
                            builder.withArrow(true);
                            builder.throwIfCompleted();
                            builder.overlay = true;
                            builder.throwIfCompleted();
                            builder.floatingAnimation = TooltipConfig.DEFAULT;
                            builder.build();

                            Tooltip submitTooltip = new Tooltip(ChatActivity.this, builder);
                            tooltip = submitTooltip;

                            submitTooltip.show();
                        }

                        answerEditorShown = true;
                        // Each "answer_editor" state replaces pendingMessages with a new empty
                        // list.
                        pendingMessages = new ArrayList<>();
                    } else if (editorType.equals("hidden")) {
                        binding.keyboardBinding.getRoot().setVisibility(View.GONE);
                        bindChatKeyboard();
                    }
                } else if (roomState.hasLockTimer()) {
                    // Lock timer entries are not used here; the timer is set by the
                    // "set_lock_timer" command in handleAction.
                    continue;
                } else if (roomState.hasBackPress()) {
                    // When a batch holds several back-press entries, the last one wins.
                    backPressState = roomState.getBackPress();
                }
            }
        }

        @Override
        public void onFailure(Throwable item) {
            CrashReporter.recordException(item);
        }
    };


    // Handle passed to every chatManager call; it is null-checked in onPause, onResume and
    // "close_window" before use.
    public ChatConnection chatRoom;

    public ChatClient chatManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist first, because every later step in onCreate and every callback
        // reaches views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.actv_chat);
        binding.setLifecycleOwner(this);
        binding.setActivity(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        T(binding.toolbar);
        P().m(true);
        P().p(false);
        P().q(R.drawable.system_back);

        // The keyboard and all toolbar actions start hidden and are revealed only by room state
        // and editor entries from the socket.
        binding.keyboardBinding.getRoot().setVisibility(View.GONE);
        binding.toolbarExtendText.setVisibility(View.GONE);
        binding.toolbarReportText.setVisibility(View.GONE);
        binding.toolbarReportText.setOnClickListener(new SingleClickListener(new ReportMenuClickListener(this)));
        binding.toolbarSubmitText.setVisibility(View.GONE);

        // Created in onCreate because onResume, which follows, calls lockTimer.start; the callback
        // handles the timer running out.
        lockTimer = new ResponseTimer(new AutoGiveupDialogCallback(this));

        // The deep-link branch below reads the same keys from the intent's extras bundle, changing
        // a value only when its key is present.
        chatRoomUrl = getIntent().getStringExtra("chatRoomUrl");
        startSolving = getIntent().getBooleanExtra("startSolving", false);

        boolean isDeepLinkIntent = getIntent().getBooleanExtra("is_deep_link_flag", false);
        if (isDeepLinkIntent) {//딥링크로 엑티비티 초기화 하는 경우
            Bundle args = getIntent().getExtras();
            //chatroomurl 세팅

            if (args != null && args.getString("chatRoomUrl") != null) {

                chatRoomUrl = args.getString("chatRoomUrl");


            }

            if (args != null && args.containsKey("startSolving")) {
                startSolving = args.getBoolean("startSolving");
            }
        }

        // Non-empty text changes go through TimeoutSignalMapper with switchMap, so each keystroke
        // replaces the previous inner stream, and distinctUntilChanged passes only changed values
        // to TypingStatusHandler.
        disposables.c(RxTextView.textChanges(binding.keyboardBinding.messageInput)
                .filter(NonEmptyTextFilter.instance)
                .switchMap(TimeoutSignalMapper.instance)
                .distinctUntilChanged()
                .subscribe(new TypingStatusHandler(this), ErrorLogger.instance));

        // Two independent loads start here: my info goes to ChatRoomInitializer and the profile
        // goes to ChatTimestampConsumer, and the two may finish in either order.
        subscribeSingle(chatRepository.getMyInfo(), new ChatRoomInitializer(this), null);

        subscribeSingle(chatRepository.getProfile(), new ChatTimestampConsumer(this), null);
    }

    // Opens CameraActivity with album, camera, crop and paint enabled, a free crop mode with frame
    // scale 1 by 1, and guides, flash and rotation turned off; the result is handled on the main
    // thread by ImageResultHandler, which is told whether it belongs to an answer.
    public void openCamera(boolean isAnswer) {
        final CropImageView.CropMode cropMode = CropImageView.CropMode.FREE;
        final float cropFrameScaleWidth = 1f;
        final float cropFrameScaleHeight = 1f;

        RxResultStarter resultStarter = AppUtilsKt.resultStarter(this);
        Intent intent = new Intent(this, CameraActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("useAlbum", true);
        bundle.putBoolean("useCamera", true);
        bundle.putBoolean("useCrop", true);
        bundle.putBoolean("usePaint", true);
        bundle.putString("pictureUriString", null);
        bundle.putString("pictureUrl", null);
        bundle.putSerializable("cropRatio", cropMode);
        bundle.putFloat("cropFrameScaleWidth", cropFrameScaleWidth);
        bundle.putFloat("cropFrameScaleHeight", cropFrameScaleHeight);
        bundle.putBoolean("needCropLottieGuide", false);
        bundle.putBoolean("needCameraLottieGuide", false);
        bundle.putBoolean("useCameraFlash", false);
        bundle.putBoolean("needRotate", false);
        intent.putExtras(bundle);

        disposables.c(resultStarter.start(intent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageResultHandler(this, isAnswer), CrashReporter::recordException));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is marked inactive before stopping, and presence is reported as away only when
        // a room is connected.
        lockTimer.active = false;
        lockTimer.stop();
        if (chatRoom != null) {
            chatManager.updatePresence(chatRoom, false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause: the timer is marked active and restarted, and presence is reported as
        // present when a room exists.
        lockTimer.active = true;
        lockTimer.start();
        if (chatRoom != null) {
            chatManager.updatePresence(chatRoom, true, false);
        }
    }

    @Override
    public void onDestroy() {
        // Disconnects, clears the timer and releases the repository before the superclass teardown
        // runs.
        chatManager.disconnect(chatRoom);
        lockTimer.clear();
        chatRepository.release();
        super.onDestroy();
    }

    // Dispatches on command.type; a type matching none of the five branches is ignored.
    public final void handleAction(PostbackMessage command) {
        if (command.type.equals("start_deeplink")) {

            // Server-sent links go through the same openDeepLink path as links tapped in the
            // adapter.
            Uri deeplink = Uri.parse(command.getDeepLink());
            // deep link
            chatListener.openDeepLink(deeplink);
        } else if (command.type.equals("close_window")) {
            // clear lock timer
            lockTimer.clear();
            // close out the chat by requesting disconnect
            if (chatRoom != null) {
                chatManager.disconnect(chatRoom);
            }
            // The screen finishes only after the timer is cleared, so the timer does not fire
            // against a closed screen.
            finish();
        } else if (command.type.equals("set_lock_timer")) {
            // Each of the three values stays 0 unless the params check for its key passes; for
            // example remaining 120 gives endTime = now + 120000 ms before the timer restarts.
            int remaining = 0;
            if (command.params.o("remaining"))
                remaining = command.params.n("remaining").f();
            int extendCoin = 0;
            if (command.params.o("extend_coin"))
                extendCoin = command.params.n("extend_coin").f();
            int extendAge = 0;
            if (command.params.o("extend_age"))
                extendAge = command.params.n("extend_age").f();
            lockTimer.endTime = System.currentTimeMillis() + remaining * 1000;
            lockTimer.start();

            // A snackbar appears only when both extension values are positive; extendAge is
            // divided by 60 with integer division, so 180 shows 3 and 150 shows 2, next to the
            // coin count.
            if (extendCoin > 0 && extendAge > 0) {
                Snackbar.make(binding.recyclerView, String.format(getString(R.string.extend_success), Math.round(extendAge / 60L), (long) extendCoin), Snackbar.LENGTH_SHORT).show();
            }
        } else if (command.type.equals("clear_lock_timer")) {
            // Clearing the timer also hides the bottom container and reloads the profile for
            // ChatIdHandler.
            lockTimer.clear();
            binding.bottomContainer.setVisibility(View.GONE);

            subscribeSingle(
                    chatRepository.getProfile(),
                    new ChatIdHandler(this), null);
        } else if (command.type.equals("invalidate_profile")) {
            // Reloads the profile and passes it to ChatIdCallback; the timer and the views are
            // left untouched.
            subscribeSingle(
                    chatRepository.getProfile(),
                    new ChatIdCallback(this), null);
        }
    }

    // Binds the plain chat send and toggle listeners, the counterpart of the answer-editor binding
    // in onRoomStates.
    public final void bindChatKeyboard() {
        binding.keyboardBinding.sendButton.setOnClickListener(new SendMessageListener(this));
        binding.keyboardBinding.toggleButton.setOnClickListener(new ChatToggleOffListener(this));
    }

    // If any of the three point flags is set, the title is hidden and lastPoint is not updated, so
    // the next shown change is measured from the last value that was displayed.
    public void updatePoint(long point) {
        if (localStore.isPointDisabled() || localStore.isPointHidden()
                || localStore.isPointLocked()) {
            binding.toolbarTitleText.setVisibility(View.GONE);
        } else {
            binding.toolbarTitleText.setText(String.format(getString(R.string.queue_my_point), point));

            if (lastPoint != null) {
                // Example: lastPoint 100 and point 130 show "30C", while point 90 shows "-10C"; a
                // zero change shows nothing.
                long recentPoint = point - lastPoint;

                if (recentPoint != 0) {
                    binding.pointText.setVisibility(View.VISIBLE);
                    binding.pointText.setText(recentPoint + "C");

                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                    animation.setDuration(2000);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hides the badge when the 2000 ms fade ends, so it does not stay on
                            // screen faded out.
                            binding.pointText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    binding.pointText.startAnimation(animation);
                }
            }

            lastPoint = point;
        }
    }

    public final void showReplyError(String command) {
        String message;
        // A null roomState fails this test and selects the "back" wording; both messages include
        // the failed command.
        if ("solving".equals(roomState)) {
            message = String.format(getString(R.string.error_chat_reply_retry), command);
        } else {
            message = String.format(getString(R.string.error_chat_reply_back), command);
        }

        AppUtilsKt.showToast(this, message);
    }


    @Override
    public void onBackPressed() {
        // Checks run in this order: the one-time teacher point dialog, then the server back-press
        // policy, then a leave request through chatManager, with a retry toast if that request
        // returns false.
        if (teacherMode && !getLocalStore().isTooltipShown("chat_point_tooltip")) {
            // The flag is saved before the dialog shows, so the dialog appears at most once; its
            // only button dismisses it and then does the default back action.
            getLocalStore().setTooltipShown("chat_point_tooltip");
            BasicDialog dialog = new BasicDialog(this, new ScreenTag("chatOnBackPressed"));
            dialog.setTitleText(getString(R.string.teacher_point_tooltip_title));
            dialog.setMessageText(getString(R.string.teacher_point_tooltip_message));
            dialog.setPositiveButton(getString(R.string.btn_ok), v -> {
                dialog.dismiss();
                super.onBackPressed();
            });
            dialog.setNegativeButton(null, null);
            dialog.show();
        } else if (backPressState != null) {
            // "warn_discard_answer" asks for confirmation, and leaving is done by
            // ChatExitDialogListener, which receives the dialog.
            if (backPressState.equals("warn_discard_answer")) {
                BasicDialog dialog = new BasicDialog(this, new ScreenTag("chatOnBackPressed"));
                dialog.setTitleText(getString(R.string.chat_confirm_exit_answer_title));
                dialog.setMessageText(getString(R.string.chat_confirm_exit_answer_message));
                dialog.setPositiveButton(getString(R.string.btn_close),
                        new ChatExitDialogListener(this, dialog));
                dialog.setNegativeButton(getString(R.string.btn_cancel),
                        new CancelDialogClickListener(dialog));
                dialog.show();
            } else {
                super.onBackPressed();
            }
        } else if (Boolean.valueOf(chatManager.requestLeave(chatRoom))) {
            super.onBackPressed();
        } else {
            AppUtilsKt.showToastRes(this, R.string.error_retry);
        }
    }

    // Tints the bottom container, hides any shown tooltip, and anchors a new one below that
    // container; unlike the submit tooltip it has no overlay and no stored shown flag, so it
    // appears on every call.
    public static void showExtendTooltip(ChatActivity chatActivity) {
        chatActivity.binding.bottomContainer.setBackgroundColor(ContextCompat.getColor(chatActivity, R.color.C_F45D00_op70));
        if (chatActivity.tooltip != null && chatActivity.tooltip.isShown()) {
            ((Tooltip) chatActivity.tooltip).hide();
        }

        TooltipBuilder builder = new TooltipBuilder(1122);
        builder.anchor(chatActivity.binding.bottomContainer, TooltipPosition.BOTTOM);
        String text = chatActivity.getString(R.string.answer_extend_in_two_minute);
        builder.throwIfCompleted();
        builder.text = text;
        builder.throwIfCompleted();
        builder.closePolicy = 30;
        builder.showDuration = 0L;
        builder.withArrow(true);
        builder.throwIfCompleted();
        builder.overlay = false;
        builder.throwIfCompleted();
        builder.floatingAnimation = TooltipConfig.DEFAULT;
        builder.build();

        Tooltip extendTooltip = new Tooltip(chatActivity, builder);
        chatActivity.tooltip = extendTooltip;

        extendTooltip.show();
    }
}
