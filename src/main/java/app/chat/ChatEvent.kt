/*
 * Sealed chat event base that is also a ChatTemplate; subclasses stay in-package.
 */
package app.chat

import app.components.ChatTemplate

sealed class ChatEvent(
): ChatTemplate()
