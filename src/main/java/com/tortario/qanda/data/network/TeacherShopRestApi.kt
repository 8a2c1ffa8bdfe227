/*
 * Declares Retrofit calls for the teacher store: buying and reading products, reading brands,
 * listing and using coupons, and reading withdrawal history. Suspend calls run inside a coroutine
 * and throw on failure. Calls returning Call do nothing until the caller executes or enqueues
 * them. Buying sends the count as a form field, and a null withdrawal log type leaves that query
 * parameter out.
 */
package com.tortario.qanda.data.network

import app.gifticon.GifticonBrandDto
import app.gifticon.GifticonProductDto
import app.gifticon.TeacherCouponDto
import app.gifticon.WithdrawalHistoryDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TeacherShopRestApi {

    /* 상품 */
    @FormUrlEncoded
    @POST("/api/v3/store/product/buy/{product_id}/")
    suspend fun buyProduct(@Path("product_id") id: Int, @Field("count") count: Int)

    @GET("/api/v3/store/product/{product_id}/")
    suspend fun getTeacherGifticonProduct(@Path("product_id") id: Int): GifticonProductDto

    /* 브랜드 */
    @GET("/api/v3/store/brand/")
    fun getTeacherGifticonBrands(): Call<List<GifticonBrandDto>>

    @GET("/api/v3/store/brand/{brand_id}/")
    suspend fun getTeacherGifticonBrand(@Path("brand_id") id: Int): GifticonBrandDto

    /* 쿠폰 */
    @GET("/api/v3/store/coupon/?new_auth=true")
    fun getTeacherOwnCoupons(): Call<List<TeacherCouponDto>>

    /**
     * Like buyProduct, this returns Unit, so success is signalled only by the call not throwing.
     */
    @POST("/api/v3/store/coupon/use/{coupon_id}/")
    suspend fun useCoupon(@Path("coupon_id") id: Int)

    /* 출금 */
    @GET("/api/v3/store/withdrawal/history/")
    fun requestWithdrawHistory(@Query("log_type") logType: String?): Call<List<WithdrawalHistoryDto>>
}
