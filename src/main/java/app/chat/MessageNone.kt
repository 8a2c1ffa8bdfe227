/*
 * Empty message singleton: no sender, an empty id, no timestamp or text, not hidden.
 */
package app.chat

object MessageNone: Message(null, "", null, null, false)
