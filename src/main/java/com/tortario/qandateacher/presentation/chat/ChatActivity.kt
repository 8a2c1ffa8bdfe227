/*
 * Runs one chat room screen: it copies launch extras into the view model's room state, logs a view
 * event, wires the toolbar, keyboard and list listeners, and starts coroutines that collect chat
 * events and connection state from the view model. The callbacks object turns adapter taps into
 * view model changes, dialogs or other screens, and each network-bound action goes through
 * runIfNetworkAvailable. Back navigation can be held up by a one-time tooltip dialog, by a
 * discard-answer confirmation, or by a close message the view model must accept. The screen
 * reports itself as shown on resume and hidden on pause, and it cancels the view model timer on
 * destroy.
 */
package com.tortario.qandateacher.presentation.chat

import app.ui.click.ChatAdapter
import app.ui.click.ChatItemModel
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.EmptyClickListener
import app.activity.ReplyClickListener
import app.binding2.ChatBinding
import app.camera.BitmapLoader
import app.camera.PictureRequest
import app.camera2.CameraContract
import app.chat.left.ViewHolderFactory
import app.chat.observers.ChatClickListener
import app.chat.observers.ChatErrorLambda
import app.chat.observers.ChatInputWatcher
import app.chat.observers.ChatLayoutChangeListener
import app.chat.observers.ChatSetupLambda
import app.chat.observers.ChatTimerListener
import app.chat.observers.DebouncedClickListener
import app.chat.observers.DialogActionListener
import app.chat.observers.DialogClickListener
import app.chat.observers.UpdateMyCoinCollector
import app.chat.observers.checkAndSubmit
import app.chat.observers.collectChatEvents
import app.chat.observers.collectConnectionState
import app.chat.observers.sendMessage
import app.chat.observers.showReportDialog
import app.chat.report.DismissDialogClickListener
import app.chat.report.ReportDialogs
import app.chat.report.showToastResource
import app.dialog.BasicDialog
import app.remoteconfig.RemoteConfigQuery
import app.view.setOnSingleClickListener
import baseapp.presentation.BaseActivity
import chat.message2.MessageSourceUser
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ChatTimerBuilder
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notification.NotificationActivity
import com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity
import dagger.hilt.android.AndroidEntryPoint
import intentextras.StringIntentExtra
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import logging.Logs
import tooltip.Tooltip
import tooltip.TooltipBuilder
import tooltip.TooltipPosition
import tracking.AdjustTracker
import javax.inject.Inject
import kotlin.jvm.internal.Ref

@DeepLink("teacherapp://chat")
@SuppressLint("SetTextI18n")
@AndroidEntryPoint(BaseActivity::class)
class ChatActivity : Hilt_ChatActivity() {

    /**
     * Calls superOnBackPressed rather than onBackPressed, so this class's own back logic (tooltip
     * dialog, discard check, close message) is skipped and the screen closes right after the
     * dialog goes away.
     */
    companion object {
        @JvmStatic
        fun dismissAndExit(dialog: BasicDialog, activity: ChatActivity) {
            dialog.dismiss()
            activity.superOnBackPressed()
        }
    }

    /**
     * For the two https links, a back stack of main, then notifications, then chat is built, so
     * going back from the chat passes through the notification screen before reaching the main
     * screen.
     */
    object DeepLinkIntents {
        @JvmStatic
        @DeepLink("https://teacher.example/app/chat", "https://teacher.example/chat")
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(Intent(context, MainActivity::class.java))
            .addNextIntent(Intent(context, NotificationActivity::class.java))
            .addNextIntent(Intent(context, ChatActivity::class.java))
    }

    lateinit var binding: ChatBinding

    val viewModel: ChatViewModel by viewModels()

    @Inject
    lateinit var messageTypeMap: Map<Int, @JvmSuppressWildcards ViewHolderFactory>

    @Inject
    lateinit var analytics: AdjustTracker

    /**
     * Nullable because these are created after construction; chatTimer is set in onCreate, and
     * tooltip is replaced on each showTooltip call.
     */
    var chatTimer: ChatTimerBuilder? = null
    var tooltip: Tooltip? = null
    var snackbar: Snackbar? = null

    /**
     * Read lazily from the launch intent through the delegate, and null when the extra is absent.
     */
    val subject: String? by StringIntentExtra(null)

    /**
     * lateinit: onImageClicked reads it, so it has to be assigned before any image tap arrives.
     */
    lateinit var chatMessageAdapter: ChatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The locale set that hides the toolbar title here is the same set that observeViewModel
        // skips when it writes the point text into that title, so the two lists have to change
        // together.
        viewModel.localStore.apply {
            if (isKorean || isJapanese) {
                enableSecureScreen()
            }

            if (isIndonesian || locale == "th_TH" || locale == "es_ES" || locale == "pt_BR") {
                binding.toolbarTitle.visibility = View.GONE
            }
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
        }

        // The room state is filled from the extras before initialize runs. A missing chatRoomUrl
        // becomes an empty string, and a missing flag becomes false.
        chatState.apply {
            startSolving = intent.getBooleanExtra("startSolving", false)
            chatRoomUrl = intent.getStringExtra("chatRoomUrl") ?: ""
            isCaptureBlocked = intent.getBooleanExtra("isCaptureBlocked", false)
        }

        showProgressDialog(false)
        viewModel.initialize(ChatSetupLambda(this), ChatErrorLambda(this))

        intent.apply {
            // question_id falls back to 0 when it is absent. entry_point is removed once read, so
            // any later read of this intent in this instance no longer finds it.
            val questionId = getLongExtra("question_id", 0)
            val eventValue = getStringExtra("entry_point")
            removeExtra("entry_point")

            // Example: question 42 opened from an entry point "push" ends up as logEvent("view",
            // "screen_name" to "qna_chat", "question_id" to 42L, "entry_point" to "push"), and the
            // last pair is left out when the extra is null.
            val params = mutableMapOf<String, Any>(
                "screen_name" to "qna_chat",
                "question_id" to questionId
            )
            if (eventValue != null) {
                params["entry_point"] = eventValue
            }
            analytics.logEvent("view", *params.toList().toTypedArray())
        }

        viewModel.apply {

            lifecycleScope.launch {
                collectChatEvents(viewModel, this@ChatActivity)
            }

            // A false value shows the progress dialog and a true value dismisses it. A null value
            // is ignored.
            connectionLiveData.observe(
                this@ChatActivity,
                { loadingState ->
                    loadingState?.let { state ->
                        if (!state) {
                            showProgressDialog(true)
                        } else {
                            dismissProgressDialog()
                        }
                    }
                }
            )

            lifecycleScope.launch {
                collectConnectionState(viewModel, this@ChatActivity)
            }
        }

        // Registered as a lifecycle observer so the timer follows this activity's lifecycle
        // events. The reference is kept in chatTimer so other code can reach it.
        ChatTimerBuilder(ChatTimerListener(this)).apply {
            lifecycle.addObserver(this)
            chatTimer = this
        }

        binding.toolbarReport.setOnSingleClickListener {
            showReportDialog()
        }

        binding.toolbarSubmit.setOnSingleClickListener {
            checkAndSubmit()
        }

        // The LongRef is created once and captured by the listener, so the time of the last click
        // survives between taps and lets the listener drop rapid repeats.
        val lastClickTime = Ref.LongRef()
        binding.toolbarExtend.setOnClickListener(DebouncedClickListener(lastClickTime, this))

        binding.layoutChatKeyboard.apply {
            sendImage.setOnSingleClickListener {
                sendMessage(this, binding)
            }

            plusImage.setOnClickListener(
                ChatClickListener(this@ChatActivity, 0)
            )
        }

        binding.recyclerView.addOnLayoutChangeListener(
            ChatLayoutChangeListener(this@ChatActivity)
        )

        binding.layoutChatKeyboard.messageEdit.addTextChangedListener(ChatInputWatcher(this@ChatActivity))
    }

    /**
     * Bridges adapter events back to this activity. popupMenu holds only the most recent text
     * menu, so opening a new one can close the old one.
     */
    val callbacks = object : ChatAdapter.ChatCallback {
        var popupMenu: PopupMenu? = null

        // Suspends while the text is looked up in the view model's constant repository by its id.
        override suspend fun loadText(textId: String): String =
            viewModel.constantRepository.getString(textId)

        override fun onPostbackClicked(content: String?, replyToken: String, extras: JsonObject?) {
            // Postbacks are ignored once the estimated solving time is submitted, so a second tap
            // cannot send a duplicate reply.
            if (chatState.solvingTimeSubmitted) return

            // ChatActionRunner serves as the no-argument success action, so the reply is only
            // built and sent while the view model reports a connection.
            runIfNetworkAvailable(ChatActionRunner(content, this@ChatActivity, extras, replyToken))
        }

        override fun onTextClicked(view: TextView, text: String) {
            popupMenu?.dismiss()
            ReportDialogs.createChatTextMenu(this@ChatActivity, view, text, binding.recyclerView).apply {
                show()
                popupMenu = this
            }
        }

        override fun onUserClicked(user: MessageSourceUser) {}

        // When no installed app can handle the URI, the exception is swallowed and the tap does
        // nothing.
        override fun onUriClicked(uri: Uri) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }

        override fun onMessageClicked(title: String, content: String?, extras: JsonObject?, replyToken: String) {
            // The callback is captured here because inside the apply block below, this refers to
            // the dialog rather than the callback.
            val callback = this
            BasicDialog(this@ChatActivity).apply {
                setTitleText(title)
                setPositiveButton(getString(R.string.btn_ok), ReplyClickListener(callback, content, extras, replyToken))
                setNegativeButton(getString(R.string.btn_cancel), EmptyClickListener())
                show()
            }
        }

        // The message is removed from both the view model list and the provider's trailing items
        // before the single change notification, so the refresh sees both collections already
        // updated.
        override fun onItemClicked(message: ChatItemModel) {
            val model = viewModel
            model.messages.remove(message)
            val provider = model.chatUiModelProvider
            provider.trailingItems.remove(message)
            provider.listener.notifyDataChanged()
        }

        // The adapter position is mapped to an index within the message map, and all map values
        // are copied into an ArrayList so they can travel in the intent.
        override fun onImageClicked(sharedView: ImageView, adapterPosition: Int) {
            startActivity(
                ZoomableImageActivity.IntentFactory.createIntent(
                    this@ChatActivity,
                    chatMessageAdapter.indexOfItem(adapterPosition),
                    ArrayList(this@ChatActivity.chatMessageAdapter.messageMap.values)
                )
            )
        }

        override fun onBlockedImageClicked() {
            Snackbar.make(binding.coordinatorLayout, R.string.toast_problem_image_copyright, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy, while the view model is still reachable
        // from this activity.
        viewModel.timer.cancel()
        super.onDestroy()
    }

    /**
     * Registered as a property initializer, because result launchers have to be registered before
     * the activity is started. A null result, or a request with no picture URI, ends here without
     * any effect.
     */
    val imagePickerLauncher =
        registerForActivityResult(CameraContract()) {
            it?.let { result ->
                PictureRequest.fromIntent(result).takeIf { r -> r.hasPictureUri() }?.toUri()?.let { uri ->
                    val bitmap = BitmapLoader.getFile(this, uri)
                    lifecycleScope.launch {
                        // The bitmap is loaded before the coroutine starts. The coroutine is tied
                        // to lifecycleScope, so it is cancelled when the activity is destroyed.
                        ImageResultCoroutine(this@ChatActivity, bitmap).invoke()
                    }
                }
            }
        }

    /**
     * Example: the first back press with showPointTooltip set only stores the flag and shows the
     * dialog, and the screen stays open. Later presses go to the branches below.
     */
    override fun onBackPressed() {
        if (chatState.showPointTooltip && !viewModel.localStore.isSet("chat_point_tooltip")) {
            viewModel.localStore.setFlag("chat_point_tooltip")
            BasicDialog(this@ChatActivity).apply {
                setTitleText(getString(R.string.teacher_point_tooltip_title))
                setContentText(getString(R.string.teacher_point_tooltip_message))
                setPositiveButton(getString(R.string.btn_ok), DialogClickListener(this, this@ChatActivity))
                show()
            }
        } else {
            chatState.run {
                when {
                    // A handler that contains "warn_discard_answer" asks for confirmation first.
                    // Any other non-null handler closes the screen straight away.
                    backPressedHandler != null -> {
                        if (backPressedHandler!!.contains("warn_discard_answer")) {
                            BasicDialog(this@ChatActivity).apply {
                                setTitleText(getString(R.string.chat_confirm_exit_answer_title))
                                setContentText(getString(R.string.chat_confirm_exit_answer_message))
                                setPositiveButton(getString(R.string.btn_close), DialogActionListener(this@ChatActivity, this))
                                setNegativeButton(getString(R.string.btn_cancel), DismissDialogClickListener(this, 1))
                                show()
                            }
                        } else {
                            super.onBackPressed()
                        }
                    }
                    // sendMessage returns a Boolean here: true lets the screen close, and false
                    // keeps the user in the chat and shows a retry toast.
                    viewModel.chatViewState.sendMessage(
                        RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                            option = "answer\$release"
                        )
                    ) -> {
                        super.onBackPressed()
                    }
                    else -> {
                        showToastResource(this@ChatActivity, R.string.error_retry)
                    }
                }
            }
        }

    }

    /**
     * Lazy, so one dialog is built on first use and reused after that. It cannot be cancelled,
     * which leaves only the retry and exit buttons to close it.
     */
    val networkErrorDialog: BasicDialog by lazy {
        BasicDialog(this).apply {
            setContentText(getString(R.string.error_network_description))
            setCancelable(false)
            setPositiveButton(
                getString(R.string.btn_retry),
                DialogClickListener(this@ChatActivity, this)
            )
            setNegativeButton(
                getString(R.string.btn_exit),
                DialogActionListener(this, this@ChatActivity)
            )
        }
    }

    /**
     * A getter, so each access reads the view model's current room state instead of holding a
     * copy.
     */
    val chatState get() = viewModel.chatRoomState

    override fun onPause() {
        super.onPause()
        // The close message is sent with false on pause and with true on resume, so the view model
        // can track whether the chat is in the foreground.
        viewModel.chatViewState.sendClose(false, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.chatViewState.sendClose(true, false)
    }

    // status 1 anchors the submit tooltip, any other status the timer tooltip
    fun showTooltip(status: Int) {
        // toolbar tooltip
        tooltip = Tooltip(
            this,
            TooltipBuilder(1010).apply {
                anchor = if (status == 1) binding.toolbarSubmit else binding.containerTimer
                position = TooltipPosition.BOTTOM
                delay = if (status == 1) 1000L else 0L
                text = if (status == 1) getString(R.string.tooltip_chat_submit)
                    else getString(R.string.answer_extend_in_two_minute)
                duration = 0L
            }.build()
        )
            .apply {
                // The submit tooltip appears only once per install, guarded by the stored flag,
                // and after a 1000 ms delay. The timer tooltip appears on every call with no
                // delay.
                if (status == 1) {
                    if (!viewModel.localStore.isSet("teacher_chat_tooltip")) {
                        viewModel.localStore.setFlag("teacher_chat_tooltip")
                        this.show()
                    }
                } else {
                    this.show()
                }
            }
    }


    /**
     * When the view model reports no connection, the action is dropped: a toast is shown, and the
     * room URL and connection flag are logged.
     */
    fun runIfNetworkAvailable(
        success: () -> Unit
    ) {
        if (viewModel.isConnected()) {
            success()
        } else {
            showToastResource(this, R.string.error_network_description)
            Logs.logMessage("chat connection ${chatState.chatRoomUrl} connected=${viewModel.isConnected()}")
        }
    }

    /**
     * Toolbar
     */

    fun setToolbarVisible(toolbarVisible: Boolean) {
        // Showing the toolbar buttons also asks for the submit tooltip. Hiding them dismisses
        // whichever tooltip was last created, but only if it is still on screen.
        binding.toolbarExtend.visibility = if (toolbarVisible) View.VISIBLE else View.GONE
        binding.toolbarSubmit.visibility = if (toolbarVisible) View.VISIBLE else View.GONE

        if (toolbarVisible)
            showTooltip(1)
        else
            tooltip?.apply {
                if (this.isShown)
                    this.dismiss()
            }
    }

    fun showRetryToast(code: String) {
        // Example: showRetryToast("002") puts "002" into the retry message, which is the code used
        // when the coin update fails.
        val message = String.format(getString(R.string.error_chat_reply_retry), code)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * myPoint is read before it is overwritten, so both the insufficient-point check and the
     * deduction compare against the previous value, and -1 marks it as not yet known. Example:
     * going from 100 to 70 shows "-30C", which fades out over 2000 ms and is then hidden. Finally
     * pointRequested is cleared and 70 becomes myPoint.
     */
    fun observeViewModel() {
        lifecycleScope.launch {
            UpdateMyCoinCollector(viewModel,
                {
                    Logs.logThrowable(it)
                    showRetryToast("002")
                },
                { point ->
                    val oldPoint = chatState.myPoint
                    if (!viewModel.localStore.isIndonesian &&
                        viewModel.localStore.locale != "th_TH" &&
                        viewModel.localStore.locale != "es_ES" &&
                        viewModel.localStore.locale != "pt_BR") {
                        binding.toolbarTitle.text = String.format(getString(R.string.queue_my_point), point)
                    }

                    with(chatState) {
                        // When points were requested but the balance has not changed, the snackbar
                        // tells the user the points were insufficient.
                        if (pointRequested && point == myPoint) {
                            Snackbar.make(binding.recyclerView, R.string.insufficient_point, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                    if (oldPoint != -1L) {
                        val deduction = point - oldPoint
                        if (deduction != 0L) {
                            binding.pointText.apply {
                                visibility = View.VISIBLE
                                alpha = 1f
                                text = "${deduction}C"
                                animate()
                                    .alpha(0f)
                                    .setDuration(2000)
                                    .withEndAction { visibility = View.GONE }
                            }
                        }
                    }
                    chatState.apply {
                        pointRequested = false
                        myPoint = point
                    }
                })
        }
    }

    /**
     * Lets the companion's dismissAndExit reach the base back behaviour without running this
     * class's override.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * A linear layout manager in which any throwable raised during a layout pass is caught and
     * discarded, so that pass ends early instead of crashing the app.
     */
    class InitRecyclerView2(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            runCatching {
                super.onLayoutChildren(recycler, state)
            }

        }
    }
}
