/*
 * Returns ItemSpan(costAmount = 2) for every ChatInputState, ignoring its contents.
 */
package app.coupon

import grid.ChatInputState
import grid.ItemSpan

object ListItemBuilder : (ChatInputState) -> ItemSpan {
    override fun invoke(chatInputState: ChatInputState): ItemSpan = ItemSpan(costAmount = 2)
}
