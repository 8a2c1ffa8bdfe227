package app.chat.left

import app.chat.Message
import app.chat.MessageLottie
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

internal class LottieAnimationLoader(
    private val viewHolder: LottieViewHolder,
    private val messageBase: Message,
    ) {
        suspend fun load(scope: CoroutineScope) {
            // The cast runs inside runCatching, so a message that is not a MessageLottie, like a
            // failed text load, goes to Timber.e instead of being thrown.
            val result = kotlin.runCatching {
                viewHolder.callback.loadText((messageBase as MessageLottie).lottieEmojiUrl)
            }

            result.onSuccess { lookupText ->
                val lottieBackground = viewHolder.binding.lottieView
                lottieBackground.setAnimation(lookupText)
                lottieBackground.playAnimation()
                // Repeat the animation endlessly
                lottieBackground.loop(true)
            }.onFailure { ex ->
                Timber.e(ex)
            }

        }


}
