/*
 * Keeps an editable string as the original text plus one window of it copied into a char array
 * with a gap, so repeated edits near one spot move only the chars beside the gap. replace opens
 * the window on the first edit, then moves the gap to each later edit and writes the new text into
 * it. length and toString splice the untouched parts of original, outside bufferStart..bufferEnd,
 * around the window's contents.
 */
package app.session

class GapBuffer(text: String) {
    /**
     * Null until the first replace; toString reads b up to c and from d to a, so the span c..d is
     * the unused gap.
     */
    var buffer: k_2? = null
    var original: String = text
    var bufferStart: Int = -1
    var bufferEnd = -1

    fun replace(text: String, start: Int, end: Int) {
        require(start <= end) { "start index must be less than or equal to end index: $start > $end" }
        require(start >= 0) { "start must be non-negative, but was $start" }

        buffer.let {
            if (it == null) {
                // This leaves at least 128 spare slots beyond the text, enough for the two runs of
                // at most 64 context chars, so the copies below always fit.
                val newBufferSize = Math.max(255, text.length + 128)
                val chars = CharArray(newBufferSize)
                val lengthBeforeStart = start
                val lengthAfterEnd = original.length - end

                // Example: with a 1000-char original, replace("abc", 500, 510) puts
                // original[436,500) at 0, "abc" at 64 and original[510,574) at 191 of 255 slots,
                // so the gap is 67..191 and the window covers 436..574.
                val lengthBeforeStart2 = Math.min(lengthBeforeStart, 64)
                val lengthAfterEnd2 = Math.min(lengthAfterEnd, 64)
                original.toCharArray(
                    chars,
                    0,
                    start - lengthBeforeStart2,
                    start
                )
                original.toCharArray(
                    chars,
                    newBufferSize - lengthAfterEnd2,
                    end,
                    end + lengthAfterEnd2
                )
                text.toCharArray(chars, lengthBeforeStart2, 0, text.length)

                buffer = k_2(chars, text.length + lengthBeforeStart2, newBufferSize - lengthAfterEnd2)
                bufferStart = start - lengthBeforeStart2
                bufferEnd = end + lengthAfterEnd2
            } else {
                val start2 = start - bufferStart
                val end2 = end - bufferStart
                // An edit that starts before the window or ends past its current content flattens
                // everything into original and recurses, which lands in the null branch and opens
                // a new window at the edit.
                if (start2 < 0 || end2 > it.a - (it.d - it.c)) {
                    original = toString()
                    buffer = null
                    bufferStart = -1
                    bufferEnd = -1
                    replace(text, start, end)
                    return
                } else {
                    val initialGapLength = it.d - it.c
                    val newGapLength = initialGapLength - (text.length - (end2 - start2))
                    if (newGapLength < 0) {
                        val negativeNewGapLength = -newGapLength
                        var newBufferCapacity = it.a
                        // Doubles until the added capacity covers the shortfall; from 255 slots, a
                        // gap that is short by 4 grows once to 510.
                        do {
                            newBufferCapacity *= 2
                        } while (newBufferCapacity - it.a < negativeNewGapLength)

                        val newCharArray = CharArray(newBufferCapacity)

                        // Copy past portion
                        it.b.copyInto(newCharArray, 0, 0, it.c)

                        // Copy future portion
                        val futureLength = it.a - it.d
                        val newFutureStart = newBufferCapacity - futureLength

                        it.b.copyInto(newCharArray, newFutureStart, it.d, futureLength + it.d)

                        it.b = newCharArray
                        it.a = newBufferCapacity
                        it.d = newFutureStart
                    }
                    // The edit lies before the gap, so the chars from end2 to c move to the right
                    // side and the removed range joins the gap.
                    if (start2 < it.c && end2 <= it.c) {
                        val pastLength = it.c - end2

                        it.b.copyInto(it.b, it.d - pastLength, end2, it.c)
                        it.c = start2
                        it.d -= pastLength
                    } else if (start2 < it.c && end2 >= it.c) {
                        val futureLength = end2 - it.c
                        it.d += futureLength
                        it.c = start2
                    } else {
                        val futureLength = it.d - it.c
                        val futureStart = start2 + futureLength
                        val futureEnd = futureLength + end2
                        it.b.copyInto(it.b, it.c, it.d, futureStart)
                        it.c += futureStart - it.d
                        it.d = futureEnd
                    }
                    text.toCharArray(it.b, it.c, 0, text.length)
                    it.c += text.length
                }
            }
        }
    }

    val length: Int
        get() {
            return buffer?.let {
                it.a - (it.d - it.c) + (original.length - (bufferEnd - bufferStart))
            } ?: original.length
        }

    override fun toString(): String {
        return buffer?.let {
            StringBuilder()
                .append(original, 0, bufferStart)
                .append(it.b, 0, it.c)
                .append(it.b, it.d, it.a - it.d)
                .append(original, bufferEnd, original.length)
                .toString()
        } ?: original
    }
}
