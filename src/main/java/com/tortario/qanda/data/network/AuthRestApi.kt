/*
 * Declares the sign-up, email verification, login, token refresh, password recovery, unregister
 * and logout requests, plus three /api/v3/user requests. Every method returns an unstarted Call,
 * and most login and sign-up calls yield an AuthTokenResponseDto. Paths without a leading slash
 * resolve under the base URL's path. Paths with one resolve from the host root, so the two groups
 * can reach different prefixes when the base URL has a path.
 */
package com.tortario.qanda.data.network

import registration.AuthTokenResponseDto
import registration.EmailLoginRequestBodyDto
import registration.EmailPasswordRecoveryDto
import registration.EmailPasswordRecoveryRequestBodyDto
import registration.EmailRequestBodyDto
import registration.EmailSignUpCheckRequestBodyDto
import registration.EmailSignUpCheckResponseBodyDto
import registration.EmailSignUpRequestBodyDto
import registration.EmailVerificationResponseBodyDto
import registration.EmailVerifyRequestBodyDto
import registration.FirebaseLoginRequestBodyDto
import registration.LegacyTokenRequestBodyDto
import registration.RefreshTokenRequestBodyDto
import registration.SendVerificationEmailResponseBodyDto
import registration.SocialLoginRequestBodyDto
import registration.SocialSignUpRequestBodyDto
import registration.UserUnregisterRequestBodyDto
import registration.WithDrawalReasonDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthRestApi {

    @POST("account-service/auth/native/signup/email/check")
    fun checkSignUpEmail(@Body body: EmailSignUpCheckRequestBodyDto): Call<EmailSignUpCheckResponseBodyDto>

    @POST("account-service/auth/native/signup/social")
    fun signUpSocial(@Body body: SocialSignUpRequestBodyDto): Call<AuthTokenResponseDto>

    @POST("account-service/auth/native/signup/email/verification/send")
    fun sendVerificationEmail(@Body body: EmailRequestBodyDto): Call<SendVerificationEmailResponseBodyDto>

    @POST("account-service/auth/native/signup/email/verification/check")
    fun verifyEmail(@Body body: EmailVerifyRequestBodyDto): Call<EmailVerificationResponseBodyDto>

    @POST("account-service/auth/native/signup/email")
    fun signUpEmail(@Body body: EmailSignUpRequestBodyDto): Call<AuthTokenResponseDto>

    @POST("account-service/auth/native/login/email")
    fun loginEmail(@Body body: EmailLoginRequestBodyDto): Call<AuthTokenResponseDto>

    @POST("account-service/auth/native/login/social/firebase")
    fun loginFirebase(@Body body: FirebaseLoginRequestBodyDto): Call<AuthTokenResponseDto>

    /**
     * socialType fills the {social} segment and is percent-encoded by default. A value containing
     * a slash therefore becomes %2F instead of an extra path segment.
     */
    @POST("account-service/auth/native/login/social/{social}")
    fun loginSocial(
        @Path("social") socialType: String,
        @Body body: SocialLoginRequestBodyDto
    ): Call<AuthTokenResponseDto>

    /**
     * This request carries the literal header No-Authentication: true. Within this interface, only
     * refreshToken and loginLegacyToken declare that header.
     */
    @Headers("No-Authentication: true")
    @POST("account-service/auth/native/token")
    fun refreshToken(@Body body: RefreshTokenRequestBodyDto): Call<AuthTokenResponseDto>

    @POST("account-service/auth/native/password/recovery")
    fun recoveryPassword(@Body body: EmailPasswordRecoveryRequestBodyDto): Call<EmailPasswordRecoveryDto>

    /**
     * Unit result: on a successful status, the response body is ignored.
     */
    @POST("account-service/user/unregister")
    fun unregisterUser(@Body body: UserUnregisterRequestBodyDto): Call<Unit>

    /**
     * The leading slash makes this path resolve from the host root, unlike the account-service
     * paths above.
     */
    @GET("/api/v3/user/withdrawal_reason/")
    fun getWithdrawalReasons(): Call<List<WithDrawalReasonDto>>

    /**
     * Carries the same No-Authentication header as refreshToken. Unlike the other account-service
     * paths here, this path starts with a slash.
     */
    @Headers("No-Authentication: true")
    @POST("/account-service/auth/native/login/legacy_token")
    fun loginLegacyToken(@Body body: LegacyTokenRequestBodyDto): Call<AuthTokenResponseDto>

    /**
     * Sent as a GET with no body. The Unit result means only the status is used.
     */
    @GET("account-service/auth/native/logout")
    fun logout(): Call<Unit>

    /**
     * Sent as a GET: app_type travels only as a query parameter, and no body is sent.
     */
    @GET("/api/v3/user/locale/locale/")
    fun setUserLocale(@Query("app_type") appType: String): Call<Unit>
}
