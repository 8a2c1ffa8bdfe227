/*
 * A chat event that carries only an identifier string, shaped like Ping.
 */
package app.chat

data class Pong(val identifier: String) : ChatEvent()
