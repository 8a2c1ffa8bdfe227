package app.cache.disk

import java.io.IOException

import lt.e
import lt.j0_2
import lt.o

/**
 * Wraps a sink so I/O failures go to onError instead of propagating; callers check hasFailed to
 * learn the output is incomplete.
 */
class FaultHidingSink(delegate: j0_2, val onError: (IOException) -> Unit) : o(delegate) {
    var hasFailed = false

    override fun N(source: e, byteCount: Long) {
        if (hasFailed) {
            // discard writes once a failure has occurred
            source.skip(byteCount)
            return
        }
        try {
            super.N(source, byteCount)
        } catch (e: IOException) {
            // Set before calling onError, so later writes are skipped even if the callback throws.
            hasFailed = true
            onError(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }
}
