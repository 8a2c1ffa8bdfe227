package session

/** Handed to AppGraph at start; the current screens call nothing on it. */
class SessionUpdateHandler
