/*
 * StringPairSink that discards every header and parameter it is given.
 */
package logging2

import app.remote.StringPairSink

class NoOpUriListener : StringPairSink {
    override fun putHeader(message: String, uri: String) {
        // Do nothing
    }

    override fun putParam(message: String, uri: String) {
        // Do nothing.
    }
}
