/*
 * A chat event that carries only an identifier string.
 */
package app.chat

data class Ping(val identifier: String) : ChatEvent()
