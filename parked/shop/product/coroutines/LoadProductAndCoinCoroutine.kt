package shop.product.coroutines

import com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel
import iu.a_2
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
    suspend operator fun invoke() {
        viewModel.isBusy.value = true
        // combine emits once both flows have a value; later product emissions reuse the single
        // fetched coin count.
        viewModel.teacherShopRepository.getProduct(coinId)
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
                a_2.a.c(it)
                viewModel.eventFlow.emit(Unit)
                viewModel.isBusy.value = false
            }.collect()
    }
}
