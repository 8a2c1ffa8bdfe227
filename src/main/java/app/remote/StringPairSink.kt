/*
 * Receiver for name-value string pairs, kept apart as headers and parameters.
 */
package app.remote

interface StringPairSink {
    fun putHeader(name: String, value: String)
    fun putParam(name: String, value: String)
}
