/*
 * Maps each subject to a fixed list of integer question ids, and the lists differ in length:
 * SOCIETY has 22 ids, MOTHER_TONGUE 12 and OTHER 13.
 */
package app.model2

enum class Subject(val questionIds: List<Int>) {
    MATH(listOf(1, 6, 12, 15, 19, 27, 32, 38, 55, 61, 67, 72, 77, 84, 90, 96, 108, 117)),
    SCIENCE(listOf(2, 7, 13, 16, 20, 28, 33, 39, 56, 62, 68, 73, 78, 85, 91, 97, 109, 118)),
    SOCIETY(
        listOf(
            3, 8, 14, 18, 22, 30, 36, 42, 59, 65, 70, 75, 80, 88, 94, 100, 111, 112, 113, 114, 120,
            121
        )
    ),
    MOTHER_TONGUE(
        listOf(
            4, 10, 35, 41, 64, 82,
            83, 87, 93, 99, 110, 119
        )
    ),
    ENGLISH(listOf(5, 9, 11, 17, 21, 29, 34, 40, 57, 63, 69, 74, 79, 86, 92, 98, 115, 122)),
    OTHER(
        listOf(
            31,
            37,
            43,
            60,
            66,
            71,
            76,
            81,
            89,
            95,
            101,
            116,
            123,
        )
    ),

    /**
     * The semicolon ends the constant list so that the companion object can follow it.
     */
    ;

    companion object
}
