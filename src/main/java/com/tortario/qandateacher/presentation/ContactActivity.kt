/*
 * Runs the support chat screen: onCreate inflates the binding, sets up the toolbar and send
 * button, then in a coroutine loads the current user, builds the chat adapter, starts the chat
 * connection and the top notice. At the same time it collects the transceiver's incoming messages.
 * Plain chat items go into the ChatUiModelProvider, while command items change the input area,
 * open links, close the screen, refresh the profile or react to ticket status. pendingCommand and
 * pendingReplyToken are shared state: a text-postback command sets them, and the send button then
 * sends an event instead of a plain message. Picked pictures come back through onActivityResult,
 * are uploaded and sent as image messages. The companion helpers and DeepLinkIntent serve callers
 * outside the screen.
 */
package com.tortario.qandateacher.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ContactAdapterObserver
import app.activity.initTopNoticeCoroutine
import app.activity.startChatCoroutine
import app.activity.EmptyClickListener
import app.activity.ReplyClickListener
import app.binding2.ContactBinding
import app.camera.PictureRequest
import app.chat.ChatCommand
import app.chat.ChatError
import app.chat.ChatMessage
import app.chat.ChatNoop
import app.chat.ChatRoomStates
import app.chat.ChatToast
import app.chat.MessageInstanceCommand
import app.chat.Ping
import app.chat.Pong
import app.chat.StatusUpdate
import app.chat.left.ViewHolderFactory
import app.chat.observers.ChatTransceiver
import app.chat.report.ReportDialogs
import app.chat.report.showToastForActivity
import app.chat.report.showToastMessage
import app.dialog.BasicDialog
import app.data.ImageUploadRepository
import app.upload.ImageUploadType
import app.model2.Teacher
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.ChatUrlRepository
import app.qanda.api.RemoteConfigCache
import app.qanda.api.ReportApi
import app.qanda.api.RemoteStringSource
import app.remoteconfig.RemoteConfigQuery
import app.ui.click.ChatAdapter
import app.ui.click.ChatItemModel
import app.ui.click.ChatUiModelProvider
import app.view.setOnSingleClickListener
import chat.message2.MessageSourceUser
import baseapp.presentation.BaseActivity
import app.camera.BitmapLoader
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logs
import timber.log.Timber
import tracking.AdjustTracker

@AndroidEntryPoint(BaseActivity::class)
class ContactActivity : Hilt_ContactActivity() {
    @Inject lateinit var meRepository: UserRepository
    @Inject lateinit var remoteConfig: RemoteConfigCache
    @Inject lateinit var constantRepository: RemoteStringSource
    @Inject lateinit var localStore: TeacherPrefs
    @Inject lateinit var imageUploadRepository: ImageUploadRepository
    @Inject lateinit var chatUrlRepository: ChatUrlRepository
    @Inject lateinit var transceiver: ChatTransceiver
    @Inject lateinit var firebaseTracker: AdjustTracker
    @Inject lateinit var reportRepository: ReportApi
    @Inject lateinit var viewHolderFactories: Map<Int, @JvmSuppressWildcards ViewHolderFactory>

    /**
     * Assigned in onCreate; the message collector and the companion helpers all read it, so none
     * of them may run before onCreate.
     */
    internal lateinit var binding: ContactBinding
    /**
     * Stays null until setupChatAdapter runs after getMe succeeds; every use is null-safe, so work
     * done before that is silently skipped.
     */
    internal var chatAdapter: ChatAdapter? = null
    private var chatProvider: ChatUiModelProvider? = null
    /**
     * While non-null, the send button sends an event with this command's postbackMessageCode
     * instead of a plain message; it is cleared only after that event is sent successfully.
     */
    private var pendingCommand: ChatCommand? = null
    /**
     * The messageId of the command item that set pendingCommand, sent back as the reply token.
     */
    private var pendingReplyToken: String? = null
    /**
     * Kept so that at most one text menu is open: the previous one is dismissed before a new one
     * is created.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * Handed to ChatAdapter for item clicks and also called directly by the message collector for
     * deep-link commands.
     */
    private val chatCallback = object : ChatAdapter.ChatCallback {
        override fun onUserClicked(user: MessageSourceUser) {
        }

        override fun onTextClicked(targetView: TextView, text: String) {
            // Dismiss before replacing, otherwise the old menu would stay on screen with no
            // reference left to close it.
            popupMenu?.dismiss()
            popupMenu = ReportDialogs.createChatTextMenu(this@ContactActivity, targetView, text, binding.recyclerView)
            popupMenu?.show()
        }

        override fun onMessageClicked(title: String, message: String?, extraData: JsonObject?, messageToken: String) {
            // Captured here because inside apply below, this refers to the dialog rather than the
            // callback that ReplyClickListener needs.
            val callback = this
            BasicDialog(this@ContactActivity).apply {
                setTitleText(title)
                // OK hands the message, extra data and token to ReplyClickListener; Cancel does
                // nothing but close the dialog.
                setPositiveButton(getString(R.string.btn_ok), ReplyClickListener(callback, message, extraData, messageToken))
                setNegativeButton(getString(R.string.btn_cancel), EmptyClickListener())
            }.show()
        }

        override fun onUriClicked(uri: Uri) {
            Timber.tag("deeplink").d(uri.toString())
            // Any URI is opened with ACTION_VIEW; when no app can handle it, the exception is
            // caught and nothing is shown.
            try {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                })
            } catch (e: ActivityNotFoundException) {
            }
        }

        // Suspends until constantRepository returns the string for the key; any exception from it
        // reaches the caller.
        override suspend fun loadText(textKey: String): String =
            constantRepository.getString(textKey)

        override fun onBlockedImageClicked() {
        }

        override fun onImageClicked(sharedView: ImageView, position: Int) {
            chatAdapter?.let {
                // Converts the adapter position to an index in the image list. Null URLs become
                // empty strings so the list keeps one entry per messageMap value and that index
                // stays aligned.
                val index = it.indexOfItem(position)
                startActivity(AppGraph.appNavigator.newContactIntent(this@ContactActivity, index, ArrayList(it.messageMap.values.map { image -> image.url.orEmpty() })))
            }
        }

        override fun onPostbackClicked(messageCode: String?, replyToken: String, extraData: JsonObject?) {
            // A null messageCode does nothing. Otherwise a false result from sendEvent shows the
            // postback error toast with the code filled into the format.
            if (messageCode != null && !transceiver.sendEvent(messageCode, replyToken, extraData))
                showToastMessage(
                    this@ContactActivity,
                    String.format(
                        getString(R.string.error_chat_reply_postback),
                        messageCode
                    )
                )
        }

        override fun onItemClicked(item: ChatItemModel) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // lifecycleOwner and contactActivity are set so the layout's binding expressions can
        // observe data and reach this activity.
        binding = ContactBinding.inflate(layoutInflater).apply {
            setContentView(root)
            lifecycleOwner = this@ContactActivity
            contactActivity = this@ContactActivity
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        binding.toolbarTitle.setText(R.string.contact_title)
        // The shared toolbar layout has report, extend and submit buttons; none of them is used on
        // this screen.
        binding.toolbarReport.visibility = View.GONE
        binding.toolbarExtend.visibility = View.GONE
        binding.toolbarSubmit.visibility = View.GONE

        // Held in a val so the same handler can be attached again when a ticket returns to
        // "active" after "complete" removed it.
        val sendClick: (View) -> Unit = sendClick@{
            // Only an empty field is rejected; whitespace-only text passes and is sent.
            if (binding.messageEdit.text.toString().isEmpty()) {
                showToastForActivity(this, R.string.input_message)
                return@sendClick
            }

            val command = pendingCommand

            if (command == null) {
                // With no pending postback, the text goes out as a plain message; the field is
                // cleared only on success, so a failed send leaves the text for a retry.
                if (transceiver.sendMessage(RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(binding.messageEdit.text.toString()))) {
                    binding.messageEdit.setText("")
                } else {
                    showToastMessage(this@ContactActivity, getString(R.string.message_send_failed_retry))
                }
            } else {
                // The typed text travels as the event's extra data under the key "text".
                val extra = JsonObject(mapOf("text" to JsonPrimitive(binding.messageEdit.text.toString())))

                // On success the input area is hidden and the pending state reset. On failure no
                // toast is shown and the pending command stays, so pressing send again retries.
                if (transceiver.sendEvent(command.postbackMessageCode, pendingReplyToken, extra)) {
                    binding.rootLayout.visibility = View.GONE
                    binding.messageEdit.setText("")
                    pendingCommand = null
                    pendingReplyToken = null
                }
            }
        }
        binding.sendImage.setOnSingleClickListener(sendClick)

        // The order matters: the provider must exist before the connection starts delivering chat
        // items. If getMe or any later step throws, the remaining steps are skipped and only the
        // retry toast appears.
        lifecycleScope.launch {
            try {
                val me = meRepository.getMe()
                setupChatAdapter(me.id)
                connectChat()
                // A separate coroutine, so the notice setup runs on its own and does not hold up
                // this block.
                lifecycleScope.launch { initTopNoticeCoroutine(this@ContactActivity, me) }
            } catch (e: Throwable) {
                showToastForActivity(this@ContactActivity, R.string.error_retry)
                Logs.logThrowable(e)
            }
        }
        // Collection starts in onCreate, before the adapter exists. ChatMessage items that arrive
        // earlier are not added, because chatProvider is still null.
        transceiver.incomingMessages.onEach { message ->
            if (message is ChatMessage) {
                message.messages.forEach { chat ->
                    when (chat) {
                        is MessageInstanceCommand -> {
                            val command = chat.command
                            val messageToken = chat.messageId
                            // The when stops at the first matching flag, so a command with several
                            // flags set only performs the first one in this order.
                            when {
                                command.isDeepLink -> {
                                    chatCallback.onUriClicked(Uri.parse(command.deepLinkUri))
                                }
                                command.isChangeChatInputVisibility -> {
                                    // A null keyboard visibility hides the input area, a value
                                    // above 0 shows it, and 0 or a negative value hides it. The
                                    // image icon is shown in every case.
                                    binding.rootLayout.visibility =
                                        when (command.isKeyboardVisibility) {
                                            null -> View.GONE
                                            else -> when {
                                                command.isKeyboardVisibility!! > 0 -> View.VISIBLE
                                                else -> View.GONE
                                            }

                                        }
                                    binding.imageIcon.visibility = View.VISIBLE
                                }
                                command.isTextPostback -> {
                                    // Arms the send button for a text reply to this message; the
                                    // icon is hidden so only the text input is offered.
                                    pendingCommand = command
                                    pendingReplyToken = messageToken
                                    binding.imageIcon.visibility = View.GONE
                                    binding.rootLayout.visibility = View.VISIBLE
                                }
                                command.isCloseWindow -> {
                                    // The socket job is cancelled before finishing the activity.
                                    transceiver.socketJob?.cancel()
                                    finish()
                                }
                                command.isInvalidateProfile -> {
                                    meRepository.refresh()
                                }
                                command.isTicketStatusChange -> {
                                    // Only "active" and "complete" are handled; any other status
                                    // value leaves the input area as it is.
                                    when (command.ticketStatusValue) {
                                        "active" -> {
                                            binding.messageEdit.setHint(R.string.input_message)
                                            binding.rootLayout.visibility = View.VISIBLE
                                            binding.sendImage.setOnSingleClickListener(sendClick)
                                        }
                                        "complete" -> {
                                            binding.messageEdit.setText("")
                                            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                            // Hides the soft keyboard only when some view has
                                            // focus, since the window token comes from the focused
                                            // view.
                                            currentFocus?.let { inputManager.hideSoftInputFromWindow(it.windowToken, 0) }
                                            binding.rootLayout.visibility = View.GONE
                                            // Removing the listener makes the send button inert
                                            // until an "active" status attaches sendClick again.
                                            binding.sendImage.setOnClickListener(null)
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // Hidden items are removed from the provider and every other item is
                            // added, so a later hidden copy of a message takes it off the list.
                            if (chat.isHidden) chatProvider?.removeMessage(chat) else chatProvider?.addMessage(chat)
                        }
                    }
                }
                // Runs once per ChatMessage batch, so the list ends on the newest item.
                chatAdapter?.let { binding.recyclerView.scrollToPosition(it.itemCount - 1) }
            } else if (message is ChatRoomStates) {

            } else if (message is StatusUpdate) {
                val status = message.status
                // An active source has its messages hidden and an inactive one has them unhidden.
                if (status.active) chatProvider?.hideMessage(status.source) else chatProvider?.unhideMessage(status.source)

                if (status.typing) {
                    chatProvider?.addPendingSource(status.source)
                } else {
                    // The provider's pending set is edited directly here, so the adapter has to be
                    // notified by hand to redraw.
                    chatProvider?.let { provider ->
                        provider.pendingSources.remove(status.source)
                        provider.listener.notifyDataChanged()
                    }
                }
            } else if (message is ChatToast) {
                showToastMessage(this@ContactActivity, message.text)
            } else if (message is ChatError) {
                Timber.tag("ChatActivity").e(message.error)
            } else if (message is Ping) {
                // Every Ping is answered with a Pong that carries the same identifier.
                transceiver.sendMessage(Pong(message.identifier))
            } else {
                // Any other message type only shows a fixed error toast.
                showToastMessage(this, ChatToast("오류가 발생했습니다. (오류코드: unHandle chatBase)").text)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only request code 111 with RESULT_OK is handled here. If no picture URI is present,
            // or it converts to null, the result is dropped without feedback.
            requestCode == 111 && resultCode == Activity.RESULT_OK -> {
                val request = PictureRequest.fromIntent(data)
                if (request.hasPictureUri()) {
                    val uri = request.toUri()
                    if (uri != null) {
                        lifecycleScope.launch {
                            // Loads the picked image as a file and uploads it as SUPPORT_CHAT. Any
                            // failure in either step logs, shows the retry toast and ends the
                            // coroutine before anything is sent.
                            val url = try {
                                val file = BitmapLoader.getFile(this@ContactActivity, uri)
                                imageUploadRepository.upload(file, ImageUploadType.SUPPORT_CHAT).imageUrl
                            } catch (t: Throwable) {
                                Logs.logThrowable(t)
                                showToastForActivity(
                                    this@ContactActivity,
                                    R.string.error_retry
                                )
                                return@launch
                            }
                            // The uploaded URL goes out in the third argument with no text. A
                            // failed send shows the postback error with "send_image" filled in.
                            val message = RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(null, null, url)
                            if (!transceiver.sendMessage(message)) {
                                showToastMessage(this@ContactActivity, String.format(getString(R.string.error_chat_reply_postback), "send_image"))
                            }
                        }
                    }

                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Builds the provider with a ContactAdapterObserver for this activity, then the adapter on top
     * of it with the user id and view holder factories, and attaches it to a vertical list.
     */
    private fun setupChatAdapter(me: Int) {
        val callback = ContactAdapterObserver(this)

        chatProvider = ChatUiModelProvider(this, callback)
        chatAdapter = ChatAdapter(chatProvider!!, chatCallback, localStore, me, viewHolderFactories, false, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.adapter = chatAdapter

        // Set to a list holding only the current user's id.
        chatProvider?.forceRightUserIds = listOf(me)
    }

    /**
     * Logs the initialize event and hands the socket URL and ticket id from the intent extras to
     * startChatCoroutine. Either value is null when its extra is missing.
     */
    private fun connectChat() {
        firebaseTracker.logEvent("CHAT_SOCKET_INITIALIZE")

        val chatUrl = intent?.extras?.getString("webSocketUrl")
        val existingTicketToken = intent?.extras?.getString("ticket_id")

        // Launched separately, so connectChat returns at once and the caller's block can go on to
        // the notice.
        lifecycleScope.launch { startChatCoroutine(chatUrl, existingTicketToken) }
    }

    companion object {
        internal const val INITIAL_POSITION = 0

        @JvmStatic
        fun checkPostbackFetch(activity: ContactActivity) {
            if (!activity.transceiver.sendMessage(ChatNoop)) {
                val text = String.format(activity.getString(R.string.error_chat_reply_postback), "fail on fetch")
                showToastMessage(activity, text)
            }
        }

        @JvmStatic
        suspend fun showCloseNotice(activity: ContactActivity, closingTime: Int, user: Teacher) {
            val closeHour = try {
                activity.constantRepository.loadInteger("contact_close_time")
            } catch (t: Throwable) {
                Logs.logThrowable(t)
                return
            }

            // Devices set to Hanoi use the Ho Chi Minh zone id
            val zoneId = if (TimeZone.getDefault().id.contains("Hanoi")) ZoneId.of("Asia/Ho_Chi_Minh") else ZoneId.systemDefault()
            // For example, with closingTime 9 and closeHour 18, an hour of 20 or 7 shows the
            // notice and an hour of 12 does not.
            val nowHour = LocalDateTime.now(zoneId).hour

            // Shown only when the current hour is outside [closingTime, closeHour)
            if (nowHour >= closeHour || nowHour < closingTime) {
                activity.binding.noticeContainer.visibility = View.VISIBLE

                val messageText = try {
                    activity.constantRepository.loadString("contact_notice_format")
                } catch (t: Throwable) {
                    Logs.logThrowable(t)
                    return
                }

                // The loaded format gets the user's nickname, or the unnamed-user string when it
                // is null, and the result is rendered as HTML.
                val text = String.format(
                    messageText,
                    user.nickname ?: activity.getString(R.string.unnamed_user)
                )
                activity.binding.expandableText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
                // The first time the notice is shown, the flag is not yet set and the text starts
                // expanded. After that the flag is set, so later visits start collapsed at 2
                // lines.
                if (activity.localStore.isSet("contact_notice")) {
                    activity.binding.expandableText.expandableMaxLines = 2
                    activity.binding.expandableText.maxLines = 2
                    activity.binding.expandableText.setInitExpanded(false)
                } else {
                    activity.binding.expandableText.apply {
                        expandableMaxLines = 2
                        setInitExpanded(true)
                    }

                }
                // Each tap toggles the text and flips the arrow's selected state, keeping the two
                // in step.
                activity.binding.noticeContainer.setOnClickListener {
                    activity.binding.expandableText.toggle()
                    activity.binding.expandCollapse.isSelected = !activity.binding.expandCollapse.isSelected
                }

                // Set after every display, so only the first display starts expanded.
                activity.localStore.setFlag("contact_notice")
            }
        }

    }

    /**
     * Each builder stacks three intents with ContactActivity on top, so Back from the chat goes to
     * the main screen and then the bottom entry. The first two produce identical stacks with home
     * at the bottom; the third puts the verify resume intent at the bottom.
     */
    object DeepLinkIntent {
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val isntetActVerify1 = Intent(context, ContactActivity::class.java)
            val intentActMain1 = AppGraph.appNavigator.newMainIntent(context)
            val intentActHome1 = AppGraph.appNavigator.newHomeIntent(context)

            return TaskStackBuilder.create(context).apply {
                addNextIntent(intentActHome1)
                addNextIntent(intentActMain1)
                addNextIntent(isntetActVerify1)
            }

        }

        @JvmStatic
        fun intentFromPushForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val isntetActVerify1 = Intent(context, ContactActivity::class.java)
            val intentActMain1 = AppGraph.appNavigator.newMainIntent(context)
            val intentActHome1 = AppGraph.appNavigator.newHomeIntent(context)
            return TaskStackBuilder.create(context).apply {
                addNextIntent(intentActHome1)
                addNextIntent(intentActMain1)
                addNextIntent(isntetActVerify1)
            }
        }
        @JvmStatic
        fun intentFromVerifyForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val isntetActVerify1 = Intent(context, ContactActivity::class.java)
            val intentActMain1 = AppGraph.appNavigator.newMainIntent(context)
            val intentActKyc1 = AppGraph.verifyNavigator.newResumeIntent(context)
            return TaskStackBuilder.create(context).apply {
                addNextIntent(intentActKyc1)
                addNextIntent(intentActMain1)
                addNextIntent(isntetActVerify1)
            }
        }
    }
}
