package chat.time

/** A server time stamp (ISO-8601 in JSON). */
typealias ChatTimestamp = kotlinx.datetime.Instant
