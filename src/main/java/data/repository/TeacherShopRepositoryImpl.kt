/*
 * Serves the teacher coin shop on top of TeacherShopRestApi. List calls await the Retrofit call
 * and map the network objects to app models. Single gifticon lookups are cold flows that run on
 * Dispatchers.IO. Buying a product and using a coupon clear the UserRepository cache afterward,
 * whether or not the request succeeded.
 */
package data.repository

import app.model.GifticonBrand
import app.model.GifticonProduct
import app.model.Option
import app.model.TeacherCoupon
import app.model.WithdrawalHistory
import app.model2.UserRepository
import app.qanda.api.CoinShopApi
import com.tortario.qanda.data.network.TeacherShopRestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.await
import shop.toGifticonBrand
import shop.toGifticonProduct

class TeacherShopRepositoryImpl(
    private val teacherShopRestApi: TeacherShopRestApi,
    private val meRepository: UserRepository,
) : CoinShopApi {

    override suspend fun getTeacherOwnCoupons(): List<TeacherCoupon> {
        // await() suspends until the call finishes and throws on an unsuccessful response, so a
        // failure reaches the caller and no partial list is returned.
        return teacherShopRestApi.getTeacherOwnCoupons().await().map {
            // dday and expiredAt are both copied as received; nothing here derives one from the
            // other.
            TeacherCoupon(
                id = it.id,
                product = it.product.toGifticonProduct(),
                couponImg = it.couponImg,
                couponUrl = it.couponUrl,
                status = it.status,
                expiredAt = it.expiredAt,
                dday = it.dday
            )
        }
    }

    override suspend fun requestWithdrawHistory(type: String?): List<WithdrawalHistory> {
        // type is passed through as is, including null. Each record's fields are copied one to
        // one, and bank, currency and country are rebuilt as Option types only when present,
        // otherwise they stay null.
        return teacherShopRestApi.requestWithdrawHistory(type)
            .await()
            .map {
                WithdrawalHistory(
                    id = it.id,
                    type = it.type,
                    coin = it.coin,
                    amount = it.amount,
                    createdAt = it.createdAt,
                    paypalAccount = it.paypalAccount,
                    url = it.url,
                    name = it.name,
                    email = it.email,
                    bank = it.bank?.let { bank ->
                        Option.Bank(bank.popular, bank.id, bank.name, bank.swiftCode)
                    },
                    krBank = it.krBank,
                    currency = it.currency?.let { currency ->
                        Option.Currency(
                            currency.default,
                            currency.id,
                            currency.name,
                            currency.description
                        )
                    },
                    birth = it.birth,
                    phoneNumber = it.phoneNumber,
                    accountType = it.accountType,
                    accountNumber = it.accountNumber,
                    country = it.country?.let { country ->
                        Option.Country(country.name, country.code)
                    },
                    address = it.address,
                    city = it.city,
                    state = it.state,
                    zipCode = it.zipCode,
                    ifscCode = it.ifscCode,
                    swiftCode = it.swiftCode,
                    abaCode = it.abaCode,
                    ibanCode = it.ibanCode,
                    clabeCode = it.clabeCode,
                    rutCode = it.rutCode,
                    taxId = it.taxId,
                    idCardType = it.idCardType,
                    cciCode = it.cciCode,
                    idCardCode = it.idCardCode
                )
            }
    }

    override suspend fun buyProduct(productId: Int, quantity: Int) {
        // The cached user is cleared either way; a refused purchase (HttpException) reaches the
        // caller, which shows the server's answer.
        try {
            teacherShopRestApi.buyProduct(productId, quantity)
        } finally {
            meRepository.clearCache()
        }
    }

    override fun getTeacherGifticonProduct(productId: Int): kotlinx.coroutines.flow.Flow<GifticonProduct> =
        flow {
            val product = teacherShopRestApi.getTeacherGifticonProduct(productId)
            emit(product.toGifticonProduct())
        }.flowOn(Dispatchers.IO)

    override suspend fun getTeacherGifticonBrands(): List<GifticonBrand> {
        // Unlike the single-brand lookup, this list is fetched at once in the calling coroutine.
        return teacherShopRestApi.getTeacherGifticonBrands()
            .await()
            .map { it.toGifticonBrand() }
    }


    override fun getTeacherGifticonBrand(brandId: Int): kotlinx.coroutines.flow.Flow<GifticonBrand> =
        flow {
            // The conversion happens before emit, so a mapping error fails the flow without
            // emitting anything.
            val brand = teacherShopRestApi.getTeacherGifticonBrand(brandId).toGifticonBrand()
            emit(brand)
        }.flowOn(Dispatchers.IO)

    override suspend fun useCoupon(couponId: Int) {
        // Failures reach the caller; the cached user is cleared either way.
        try {
            teacherShopRestApi.useCoupon(couponId)
        } finally {
            meRepository.clearCache()
        }
    }


}
