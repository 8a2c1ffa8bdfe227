/*
 * Forwards text to onChange only when it has at most maxLength characters.
 */
package app.ui.search

class MaxLengthChecker(
    private val maxLength: Int,
    private val onChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        // With maxLength 3, "abc" is passed on, but "abcd" is dropped whole rather than cut.
        if (text.length <= maxLength) {
            onChange(text.take(maxLength))
        }
    }
}
