package com.tortario.qandateacher.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.compose.ui.platform.o0_2
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ContactAdapterObserver
import app.activity.ContactBaseActivity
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
import app.chat.report.ToastUtils
import app.dialog.BasicDialog
import app.graph.AppGraph
import app.image.ImageUploadRepository
import app.image.ImageUploadType
import app.json.JsonString
import app.json.JsonValue
import app.model2.Teacher
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.ChatUrlRepository
import app.qanda.api.RemoteConfigSource
import app.qanda.api.RemoteStringSource
import app.remoteconfig.RemoteConfigQuery
import app.tracking.AdjustTracker
import app.ui.click.ChatAdapter
import app.ui.click.ChatItemModel
import app.ui.click.ChatUiModelProvider
import app.view.setOnSingleClickListener
import chat.message2.MessageSourceUser
import com.airbnb.deeplinkdispatch.DeepLink
import com.facebook.login.d_2
import com.tortario.qandateacher.R
import imagedecoder.BitmapLoader
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import logging.Logs

@DeepLink
class ContactActivity : ContactBaseActivity() {
    @Inject lateinit var meRepository: UserRepository
    @Inject lateinit var remoteConfig: RemoteConfigSource
    @Inject lateinit var constantRepository: RemoteStringSource
    @Inject lateinit var localStore: TeacherPrefs
    @Inject lateinit var imageUploadRepository: ImageUploadRepository
    @Inject lateinit var chatUrlRepository: ChatUrlRepository
    @Inject lateinit var transceiver: ChatTransceiver
    @Inject lateinit var firebaseTracker: AdjustTracker
    @Inject lateinit var viewHolderFactories: Map<Int, @JvmSuppressWildcards ViewHolderFactory>

    private lateinit var binding: ContactBinding
    private var chatAdapter: ChatAdapter? = null
    private var chatProvider: ChatUiModelProvider? = null
    private var pendingCommand: ChatCommand? = null
    private var pendingReplyToken: String? = null
    private var popupMenu: PopupMenu? = null

    private val chatCallback = object : ChatAdapter.ChatCallback {
        override fun onUserClicked(user: MessageSourceUser) {
        }

        override fun onTextClicked(targetView: TextView, text: String) {
            popupMenu?.dismiss()
            popupMenu = ReportDialogs.createChatTextMenu(this@ContactActivity, targetView, text, binding.recyclerView)
            popupMenu?.show()
        }

        override fun onMessageClicked(title: String?, message: String?, extraData: JsonValue, messageToken: String) {
            val callback = this
            BasicDialog(this@ContactActivity).apply {
                setTitleText(title)
                setPositiveButton(getString(R.string.btn_ok), ReplyClickListener(callback, message, extraData, messageToken))
                setNegativeButton(getString(R.string.btn_cancel), EmptyClickListener())
            }.show()
        }

        override fun onUriClicked(uri: Uri) {
            Logger2.debug("deeplink", uri.toString())
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = uri
            })
        }

        override suspend fun loadText(textKey: String): String =
            constantRepository[textKey]

        override fun onBlockedImageClicked() {
        }

        override fun onImageClicked(sharedView: ImageView, position: Int) {
            chatAdapter?.let {
                val index = it.indexOfItem(position)
                startActivity(AppGraph.appNavigator.newContactIntent(this@ContactActivity, index, ArrayList<ChatItemModel>(it.messageMap.values)))
            }
        }

        override fun onPostbackClicked(messageCode: String?, replyToken: String, extraData: JsonValue) {
            if (messageCode != null && !transceiver.sendEvent(messageCode, replyToken, extraData))
                ToastUtils.showToastMessage(
                    this@ContactActivity,
                    String.format(
                        getString(R.string.error_chat_reply_postback),
                        messageCode
                    )
                )
        }

        override fun onItemClicked(item: ChatItemModel?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ContactBinding>(this, R.layout.actv_contact).apply {
            lifecycleOwner = this@ContactActivity
            contactActivity = this@ContactActivity
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        binding.toolbarTitle.setText(R.string.contact_title)
        binding.toolbarReport.visibility = View.GONE
        binding.toolbarExtend.visibility = View.GONE
        binding.toolbarSubmit.visibility = View.GONE

        binding.imgvSendMessage.setOnSingleClickListener {
            if (binding.messageEdit.text.toString().isEmpty()) {
                ToastUtils.showToastForActivity(this, R.string.input_message)
                return@setOnSingleClickListener
            }

            val command = pendingCommand

            if (command == null) {
                if (transceiver.sendMessage(RemoteConfigQuery.Text.build(binding.messageEdit.text.toString()))) {
                    binding.messageEdit.setText("")
                } else {
                    ToastUtils.showToastMessage(this@ContactActivity, getString(R.string.message_send_failed_retry))
                }
            } else {
                val extra = JsonValue(mapOf("text" to JsonString(binding.messageEdit.text.toString())))

                if (transceiver.sendEvent(command.postbackMessageCode, pendingReplyToken, extra)) {
                    binding.containerKeyboard.visibility = View.GONE
                    binding.messageEdit.setText("")
                    pendingCommand = null
                    pendingReplyToken = null
                }
            }
        }

        lifecycleScope.launch {
            try {
                val me = meRepository.getMe()
                setupChatAdapter(me.id)
                connectChat()
                lifecycleScope.launch { initTopNotice(me) }
            } catch (e: Throwable) {
                ToastUtils.showToastForActivity(this@ContactActivity, R.string.error_retry)
                Logger2.exception(e)
            }
        }
        transceiver.incomingMessages.onEach { message ->
            if (message is ChatMessage) {
                message.messages.forEach { chat ->
                    when (chat) {
                        is MessageInstanceCommand -> {
                            val command = chat.command
                            val messageToken = chat.messageId
                            when {
                                command.isDeepLink -> {
                                    chatCallback.onUriClicked(Uri.parse(command.deepLinkUri))
                                }
                                command.isChangeChatInputVisibility -> {
                                    binding.containerKeyboard.visibility =
                                        when (command.keyboardVisibility) {
                                            null -> View.GONE
                                            else -> when {
                                                command.keyboardVisibility!! > 0 -> View.VISIBLE
                                                else -> View.GONE
                                            }

                                        }
                                    binding.imageIcon.visibility = View.VISIBLE
                                }
                                command.isTextPostback -> {
                                    pendingCommand = command
                                    pendingReplyToken = messageToken
                                    binding.imageIcon.visibility = View.GONE
                                    binding.containerKeyboard.visibility = View.VISIBLE
                                }
                                command.isCloseWindow -> {
                                    transceiver.connectionJob?.cancel()
                                    finish()
                                }
                                command.isInvalidateProfile -> {
                                    meRepository.reset()
                                }
                                command.isTicketStatusChange -> {
                                    when (command.ticketStatusValue) {
                                        "active" -> {
                                            binding.messageEdit.setHint(R.string.input_message)
                                            binding.containerKeyboard.visibility = View.VISIBLE
                                        }
                                        "complete" -> {
                                            binding.messageEdit.setText("")
                                            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                            currentFocus?.let { inputManager.hideSoftInputFromWindow(it.windowToken, 0) }
                                            binding.containerKeyboard.visibility = View.GONE
                                            binding.imgvSendMessage.setOnClickListener(null)
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            if (chat.isHidden) chatProvider?.removeMessage(chat) else chatProvider?.addMessage(chat)
                        }
                    }
                }
                chatAdapter?.let { binding.recyclerView.scrollToPosition(it.itemCount - 1) }
            } else if (message is ChatRoomStates) {

            } else if (message is StatusUpdate) {
                val status = message.status
                if (status.active) chatProvider?.hideMessage(status.source) else chatProvider?.unhideMessage(status.source)

                if (status.typing) {
                    chatProvider?.addPendingSource(status.source)
                } else {
                    chatProvider?.let { provider ->
                        provider.pendingSources.remove(status.source)
                        provider.listener.onChanged()
                    }
                }
            } else if (message is ChatToast) {
                ToastUtils.showToastMessage(this@ContactActivity, message.text)
            } else if (message is ChatError) {
                Logger2.error("ChatActivity", message.error)
            } else if (message is Ping) {
                transceiver.sendMessage(Pong(message.identifier))
            } else {
                ToastUtils.showToastMessage(this, ChatToast("오류가 발생했습니다. (오류코드: unHandle chatBase)").text)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 111 && resultCode == Activity.RESULT_OK -> {
                val request = PictureRequest.fromIntent(data)
                if (request.hasPictureUri()) {
                    val uri = request.toUri()
                    if (uri != null) {
                        lifecycleScope.launch {
                            val url = try {
                                val file = BitmapLoader.fileFromUri(this@ContactActivity, uri)
                                imageUploadRepository.upload(file, ImageUploadType.SUPPORT_CHAT).imageUrl
                            } catch (t: Throwable) {
                                Logs.logThrowable(t)
                                ToastUtils.showToastForActivity(
                                    this@ContactActivity,
                                    R.string.error_retry
                                )
                                return@launch
                            }
                            val message = RemoteConfigQuery.Image.build(null, null, url)
                            if (!transceiver.sendMessage(message)) {
                                ToastUtils.showToastMessage(this@ContactActivity, String.format(getString(R.string.error_chat_reply_postback), "send_image"))
                            }
                        }
                    }

                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupChatAdapter(me: Int) {
        val callback = ContactAdapterObserver(this)

        chatProvider = ChatUiModelProvider(this, callback)
        chatAdapter = ChatAdapter(chatProvider!!, chatCallback, localStore, me, viewHolderFactories, false, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.adapter = chatAdapter

        chatProvider?.forceRightUserIds = listOf(me)
    }

    private fun connectChat() {
        firebaseTracker.track("CHAT_SOCKET_INITIALIZE")

        val chatUrl = intent?.extras?.getString("webSocketUrl")
        val existingTicketToken = intent?.extras?.getString("ticket_id")

        lifecycleScope.launch { startChat(chatUrl, existingTicketToken) }
    }

    companion object {
        internal const val INITIAL_POSITION = 0

        @JvmStatic
        fun checkPostbackFetch(activity: ContactActivity) {
            if (!activity.transceiver.sendMessage(ChatNoop.instance)) {
                val text = String.format(activity.getString(R.string.error_chat_reply_postback), "fail on fetch")
                ToastUtils.showToastMessage(activity, text)
            }
        }

        @JvmStatic
        suspend fun showCloseNotice(activity: ContactActivity, closingTime: Int, user: Teacher) {
            val closeHour = try {
                activity.constantRepository.loadInteger("contact_close_time")
            } catch (t: Throwable) {
                Logger2.exception(t)
                return
            }

            val now = LocalDateTime.now()
            // Devices set to Hanoi use the Ho Chi Minh zone id
            val zoneId = if (TimeZone.getDefault().id.contains("Hanoi")) ZoneId.of("Asia/Ho_Chi_Minh") else ZoneId.systemDefault()
            val nowHour = now.atZone(zoneId).toLocalDateTime().hour

            // Shown only when the current hour is outside [closingTime, closeHour)
            if (nowHour >= closeHour || nowHour < closingTime) {
                activity.binding.noticeContainer.visibility = View.VISIBLE

                val messageText = try {
                    activity.constantRepository.loadString("contact_notice_format")
                } catch (t: Throwable) {
                    Logger2.exception(t)
                    return
                }

                val text = String.format(
                    messageText,
                    user.nickname ?: activity.getString(R.string.unnamed_user)
                )
                activity.binding.expandableText.setText(o0_2.q(text))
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
                activity.binding.noticeContainer.setOnClickListener(d_2(6, activity))

                activity.localStore.setFlag("contact_notice")
            }
        }

    }

    object DeepLinkIntent {
        @DeepLink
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

        @DeepLink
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
        @DeepLink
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
