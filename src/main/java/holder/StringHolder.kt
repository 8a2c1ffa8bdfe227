/*
 * Wraps one nullable string in an immutable holder.
 */
package holder

class StringHolder(val value: String?)
