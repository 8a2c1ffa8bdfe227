package shop.product.coroutines

import app.event2.Event
import com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel
import retrofit2.HttpException
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Failures never propagate out of this call. Only an HttpException posts an error event.
 */
class BuyProductCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: ShopProductViewModel,
    private val productId: Int,
    private val quantity: Int
) {

    suspend operator fun invoke() {
        viewModel.isPurchasing.value = true
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                val result = viewModel.teacherShopRepository.buyProduct(productId, quantity)
                result
            }
        }.onSuccess {
            // Success always posts code 200, whatever buyProduct returned.
            viewModel.mutablePurchaseEvent.value = Event(200)
        }.onFailure {
            // An HTTP failure posts its own code; any other failure is only logged.
            when (it) {
                is HttpException -> {
                    viewModel.mutablePurchaseEvent.value = Event(it.code())
                }
                else -> Timber.e(it)
            }
        }
        // runCatching holds the failure, so this reset runs after both outcomes.
        viewModel.isPurchasing.value = false
    }
}
