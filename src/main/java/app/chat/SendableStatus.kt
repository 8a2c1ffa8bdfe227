/*
 * Two boolean flags, active and typing, compared and copied as one value.
 */
package app.chat

data class SendableStatus(val active: Boolean, val typing: Boolean)
