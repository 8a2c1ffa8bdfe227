/*
 * Function object that passes its item to the click handler, then calls onDismiss unless keepOpen
 * is true.
 */
package app.dialog2

class ItemClickAction(
    val onItemClick: (String) -> Unit,
    val item: String,
    val keepOpen: Boolean,
    val onDismiss: () -> Unit
) : () -> Unit {
    operator override fun invoke() {
        onItemClick(item)
        if (!keepOpen) onDismiss()
    }
}
