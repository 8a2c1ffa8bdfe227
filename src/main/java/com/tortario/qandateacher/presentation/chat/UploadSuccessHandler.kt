/*
 * The upload success callback acts on the uploaded card according to the current chat mode. It
 * either shows the image locally as a chat item or sends its key to the server as a query. A
 * failed send shows the retry toast with code "006".
 */
package com.tortario.qandateacher.presentation.chat

import app.ui.click.ChatItemModel
import app.remoteconfig.RemoteConfigQuery
import app.entity.CardInfo

class UploadSuccessHandler(
    private val activity: ChatActivity
) : (CardInfo) -> Unit {
    override fun invoke(uploadedUri: CardInfo) {
        // The branch depends on the enum constant's ordinal, so reordering ChatMode's constants
        // changes which branch runs. Any mode past the third is ignored.
        when (activity.chatState.chatMode.ordinal) {
            1 -> {
                // Destructures CardInfo by its component order: the first value becomes the item's
                // subtitle and the second its extra.
                val (imageKey, imageUri) = uploadedUri
                val item = ChatItemModel().apply {
                    viewType = 42
                    subtitle = imageKey
                    extra = imageUri
                }
                // The item is added both to the view model's list and to the UI provider, so the
                // two stay in step.
                activity.viewModel.messages.add(item)
                activity.viewModel.chatUiModelProvider.addMessage(item)
            }
            0, 2 -> {
                val (imageKey, _) = uploadedUri
                if (!activity.viewModel.chatViewState
                        .sendMessage(RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(imageKey = imageKey))
                ) {
                    activity.showRetryToast("006")
                }
            }
            else -> {/* do nothing. */}
        }
    }
}
