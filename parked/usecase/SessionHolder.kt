/*
 * Wraps a SessionStore so it can be passed around as one holder object.
 */
package usecase

import session.SessionStore

class SessionHolder(
    val store: SessionStore,
)
