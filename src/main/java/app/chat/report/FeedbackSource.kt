/*
 * Lists the sources feedback can come from as a closed, serializable set: two singleton objects
 * with fixed display strings, and UnknownSource, which carries an optional name. Each object's
 * readResolve returns the existing instance, so a deserialized copy is the same singleton and
 * identity checks still match. UnknownSource instances compare by name instead.
 */
package app.chat.report

import java.io.Serializable

sealed class FeedbackSource : Serializable {
    object GoogleFeedbackSource : FeedbackSource() {
        override fun toString(): String {
            return "Google Feedback"
        }

        private fun readResolve(): Any = GoogleFeedbackSource
    }

    object PlayStoreSource : FeedbackSource() {
        override fun toString(): String {
            return "Google Play Store"
        }

        private fun readResolve(): Any = PlayStoreSource
    }

    class UnknownSource(val name: String?) : FeedbackSource() {
        override fun toString(): String {
            return "Unknown : $name"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownSource) return false
            return name == other.name
        }

        override fun hashCode(): Int {
            // A null name hashes to 0, which matches equals, where two null names are equal.
            return name?.hashCode() ?: 0
        }
    }
}
