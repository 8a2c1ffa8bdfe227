/*
 * Nests further PickQuestion items in choices, forming a tree; null choices end a branch.
 */
package app.question

data class PickQuestion(
    val type: String?,
    val id: Int,
    val name: String,
    val isAllowed: Boolean,
    val pickerTitle: String?,
    val choices: List<PickQuestion>?
)
