/*
 * Loads the teacher gifticon brand list from CoinShopApi, wrapping any thrown exception in a
 * failed Result instead of propagating it.
 */
package usecase

import app.qanda.api.CoinShopApi
import app.model.GifticonBrand

class GetGifticonBrandUseCase(
    private val repository: CoinShopApi,
) {

    suspend operator fun invoke(): Result<List<GifticonBrand>> {
        return runCatching {
            repository.getTeacherGifticonBrands()
        }
    }
}
