/*
 * Turns a tap on a brand into one Navigation value: id -3 dismisses, -2 opens PayPal withdrawal,
 * and any other id opens that gifticon brand.
 */
package mellaria

import app.model.GifticonBrand

internal class BrandSelectionAction(
    private val onSelect: (Navigation) -> Unit,
    private val brand: GifticonBrand,
) : () -> Unit {
    override fun invoke() {
        val onSelect = onSelect
        val brand = brand
        val id = brand.id
        // Negative ids mark entries that are not gifticon brands.
        onSelect.invoke(
            when (id) {
                -3 -> Navigation.Dismiss
                -2 -> Navigation.PaypalWithdrawal
                else -> Navigation.Gifticon(id)
            }
        )
    }
}
