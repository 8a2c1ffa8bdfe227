/*
 * Stateless singleton event, usable where a ChatEvent is needed but carries nothing.
 */
package app.chat

object ChatNoop: ChatEvent() {

}
