/*
 * Turns each Navigation event into an activity launch. A gifticon opens ShopBrandActivity for its
 * brand. PayPal withdrawal and dismissal both start the coin-withdraw launcher, with "paypal" or
 * null as input.
 */
package mellaria

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.tortario.qandateacher.shop.presentation.brand.ShopBrandActivity
import kotlinx.coroutines.flow.FlowCollector

class MellariaNavigationCollector(
    private val gifticonLauncher: ActivityResultLauncher<Intent>,
    private val context: Context,
    private val coinWithdrawLauncher: ActivityResultLauncher<String?>
) : FlowCollector<Navigation> {
    override suspend fun emit(it: Navigation) {
        // The when is exhaustive over the sealed class, so a new Navigation subtype will not
        // compile until it is handled here.
        when (it) {
            is Navigation.Gifticon -> {
                gifticonLauncher.launch(Intent(context, ShopBrandActivity::class.java)
                    .putExtra("brand_id", it.brandId))
            }
            Navigation.PaypalWithdrawal -> {
                coinWithdrawLauncher.launch("paypal")
            }
            Navigation.Dismiss -> {
                coinWithdrawLauncher.launch(null)
            }
        }
    }
}
