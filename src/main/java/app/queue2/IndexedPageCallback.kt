/*
 * Captures the index so that a no-argument action can pass it to the callback.
 */
package app.queue2

private fun IndexedPageCallback(index: Int, callback: (Int) -> Unit): () -> Unit = { callback(index) }
