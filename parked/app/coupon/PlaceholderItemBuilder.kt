/*
 * Ignores the given state and always returns an ItemSpan built from 2.
 */
package app.coupon

import grid.ChatInputState
import grid.ItemSpan

object PlaceholderItemBuilder : (ChatInputState)->ItemSpan {
    override fun invoke(chat: ChatInputState): ItemSpan = ItemSpan(2)
}
