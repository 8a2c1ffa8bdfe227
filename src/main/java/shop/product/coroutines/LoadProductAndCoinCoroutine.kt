/*
 * Loads a product and the point count together: combine waits until both flows have emitted, then
 * writes both into the view model and clears isBusy; any upstream error is logged, signalled on
 * eventFlow and also clears isBusy.
 */
package shop.product.coroutines

import com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class LoadProductAndCoinCoroutine(
    private val viewModel: ShopProductViewModel,
    private val coinId: Int
) {
    /**
     * Suspends until the product flow completes or fails.
     */
    suspend operator fun invoke() {
        viewModel.isBusy.value = true
        viewModel.teacherShopRepository.getTeacherGifticonProduct(coinId)
            .combine(
                flow {
                    val result: Long = withContext(Dispatchers.IO) {
                        viewModel.meRepository.fetchPointCount()
                    }
                    emit(result)
                }
            ) { product, coinCount ->
                viewModel.mutableCoinCount.value = coinCount
                viewModel.mutableProductState.value = product
                viewModel.isBusy.value = false
            }.catch {
                Timber.e(it)
                viewModel.eventFlow.emit(Unit)
                viewModel.isBusy.value = false
            }.collect()
    }
}
