package app.components

/** Root of what the chat socket carries: events, messages and message templates. */
abstract class ChatTemplate
