/*
 * Forwards write, flush and close to a delegate Sink, catching each IOException, setting hasFailed
 * and passing the exception to onError instead of throwing.
 */
package app.cache.disk

import java.io.IOException

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultHidingSink(delegate: Sink, val onError: (IOException) -> Unit) : ForwardingSink(delegate) {
    var hasFailed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // discard writes once a failure has occurred
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    /**
     * Close and flush still reach the delegate after a failure.
     */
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
