/*
 * Turns each call on AuthRestApi into a suspend function by awaiting the Retrofit call, and keeps
 * the local session in step with the server. The token-issuing flows write expiresIn, accessToken
 * and refreshToken to AuthTokenStore, but only after the call succeeds. The logout and unregister
 * calls clear TeacherPrefs, UserRepository and the token store, in that order, after the server
 * replies. Some signup and login failures are read from the error body as AuthErrorDto and
 * rethrown as AuthRepository exceptions.
 */
package login2

import accounts.dto.AuthTokenStore
import app.prefs.TeacherPrefs
import app.model2.SocialProvider
import app.model2.UserRepository
import app.signup.model.EmailExist
import app.withdrawal.WithdrawalReason
import auth.api.AuthRepository
import com.tortario.qanda.data.network.AuthRestApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber
import registration.AuthErrorDto
import registration.AuthTokenResponseDto
import registration.EmailLoginRequestBodyDto
import registration.EmailPasswordRecoveryRequestBodyDto
import registration.EmailRequestBodyDto
import registration.EmailSignUpCheckRequestBodyDto
import registration.EmailSignUpRequestBodyDto
import registration.EmailVerifyRequestBodyDto
import registration.FirebaseLoginRequestBodyDto
import registration.LegacyTokenRequestBodyDto
import registration.SocialLoginRequestBodyDto
import registration.SocialSignUpRequestBodyDto
import registration.UserUnregisterRequestBodyDto
import retrofit2.HttpException
import retrofit2.await

class AuthRepositoryImpl(
    private val authRestApi: AuthRestApi,
    private val localStore: TeacherPrefs,
    private val meRepository: UserRepository,
    private val authTokenManager: AuthTokenStore,
) : AuthRepository {

    /**
     * Sends the provider's providerName and the token to loginSocial through login, so tokens are
     * saved and 401 or 409 errors are mapped.
     */
    override suspend fun loginWithProvider(provider: SocialProvider, token: String) {
        login {
            authRestApi.loginSocial(
                provider.providerName,
                SocialLoginRequestBodyDto(token)
            ).await()
        }
    }

    /**
     * Returns the server's isValid flag. Nothing is stored, and HTTP errors from await reach the
     * caller unmapped.
     */
    override suspend fun verifyPassword(email: String, password: String): Boolean {
        val response = authRestApi.verifyEmail(EmailVerifyRequestBodyDto(email, password)).await()
        return response.isValid
    }

    /**
     * Posts the token and nickname to loginFirebase through login, so a success stores the
     * returned tokens.
     */
    override suspend fun changePassword(token: String, nickname: String) {
        login {
            authRestApi.loginFirebase(FirebaseLoginRequestBodyDto(token, nickname)).await()
        }
    }

    /**
     * Performs an email and password login through loginEmail and stores the tokens it returns.
     */
    override suspend fun resetPassword(email: String, password: String) {
        login {
            authRestApi.loginEmail(EmailLoginRequestBodyDto(email, password)).await()
        }
    }

    /**
     * The server logout comes first. If await throws, the lines that clear local state are never
     * reached, so prefs, user data and tokens stay as they were.
     */
    override suspend fun logout() {
        authRestApi.logout().await()
        localStore.clear()
        meRepository.logout()
        authTokenManager.clearTokens()
    }

    /**
     * Returns the response's changed flag. The verification string and the new password go in one
     * recoveryPassword request.
     */
    override suspend fun verifyEmailCode(
        email: String,
        verificationString: String,
        password: String
    ): Boolean =
        authRestApi.recoveryPassword(
            EmailPasswordRecoveryRequestBodyDto(
                email = email,
                verificationString = verificationString,
                password = password
            )
        ).await()
            .changed

    /**
     * Uses the same clearing order as logout, and local data is cleared only after unregisterUser
     * succeeds.
     */
    override suspend fun deleteAccount(withdrawalReasons: String) {
        authRestApi.unregisterUser(
            UserUnregisterRequestBodyDto(
                withdrawalReasons = withdrawalReasons,
            )
        ).await()
        localStore.clear()
        meRepository.logout()
        authTokenManager.clearTokens()
    }

    override suspend fun getUserInfo(email: String): EmailExist {
        val result =
            authRestApi.checkSignUpEmail(EmailSignUpCheckRequestBodyDto(email)).await()
        // Copies exist and detail from the signup-check response into the domain EmailExist.
        return EmailExist(result.exist, result.detail)
    }

    override suspend fun refreshToken() {
        // Only calls setUserLocale with the fixed value "teacher". No tokens are read or saved
        // here.
        authRestApi.setUserLocale("teacher").await()
    }

    override suspend fun unlinkAccount(legacyToken: String) {
        // Trades the legacy token for new tokens. Unlike login, errors are not mapped and reach
        // the caller as thrown.
        val response = authRestApi.loginLegacyToken(
            LegacyTokenRequestBodyDto(
                token = legacyToken
            )
        ).await()
        authTokenManager.saveTokens(
            expiresIn    = response.expiresIn,
            accessToken  = response.accessToken,
            refreshToken = response.refreshToken
        )
    }

    override suspend fun isRegistered(email: String): Boolean {
        val isRegistered =
            authRestApi.sendVerificationEmail(
                body = EmailRequestBodyDto(email)
            ).await()
        // Returns the exist field of the sendVerificationEmail response.
        return isRegistered.exist
    }

    override suspend fun getAuthState(): List<WithdrawalReason> {
        // Maps each DTO to a WithdrawalReason and keeps the server's order. An empty response
        // gives an empty list.
        return authRestApi.getWithdrawalReasons().await()
            .map {
                WithdrawalReason(it.id, it.withdrawalReason)
            }
    }

    override suspend fun sendVerificationCode(signupToken: String, marketingAgreement: Boolean) {
        // Performs a social signup with the signup token and marketing flag. Tokens are saved only
        // if no exception escapes.
        val tokensResponse = try {
            authRestApi.signUpSocial(SocialSignUpRequestBodyDto(signupToken, marketingAgreement = marketingAgreement)).await()
        } catch (t: Throwable) {
            Timber.e(t)
            // Only HTTP 409 is inspected. If the body decodes and extra is non-null,
            // AuthException(extra) is thrown. If the body fails to decode, decodeFromString throws
            // instead of t. In every other case control falls through to throw t.
            if (t is retrofit2.HttpException && t.code() == 409) {
                t.response()?.errorBody()?.string()
                    ?.let { Json.decodeFromString<AuthErrorDto>(it) }
                    ?.let { errorDto -> errorDto.extra?.let { throw AuthRepository.AuthException(it) } }
            }
            throw t
        }
        authTokenManager.saveTokens(
            expiresIn = tokensResponse.expiresIn,
            accessToken = tokensResponse.accessToken,
            refreshToken = tokensResponse.refreshToken,
        )
    }

    /**
     * Performs an email signup with the same 409 handling as sendVerificationCode, then stores the
     * returned tokens.
     */
    override suspend fun signUp(email: String, password: String) {
        val loginResponse = try {
            authRestApi.signUpEmail(
                EmailSignUpRequestBodyDto(
                    email = email,
                    password = password
                )
            ).await()
        } catch (t: Throwable) {
            Timber.e(t)
            if (t is retrofit2.HttpException && t.code() == 409) {
                t.response()?.errorBody()?.string()
                    ?.let { Json.decodeFromString<AuthErrorDto>(it) }
                    ?.let { errorDto -> errorDto.extra?.let { throw AuthRepository.AuthException(it) } }
            }
            throw t
        }
        authTokenManager.saveTokens(
            expiresIn = loginResponse.expiresIn,
            accessToken = loginResponse.accessToken,
            refreshToken = loginResponse.refreshToken
        )
    }

    /**
     * Shared path for the token-issuing logins. It runs block, maps failures, and saves tokens on
     * success, so block must return the AuthTokenResponseDto from the awaited call.
     */
    private suspend fun login(block: suspend () -> AuthTokenResponseDto) {
        val response = try {
            block()
        } catch (t: Throwable) {
            Timber.e(t)
            // Throwables that are not HttpException, and HTTP codes other than 401 and 409, are
            // not mapped and reach throw t unchanged.
            when (t) {
                is retrofit2.HttpException -> {
                    when (t.code()) {
                        // For example, a 401 whose body has extra "x" becomes
                        // AuthErrorException("x"). A 401 with a null extra or an empty body
                        // rethrows the original HttpException.
                        401 -> {
                            t.response()?.errorBody()?.string()
                                ?.let {
                                    Json.decodeFromString<AuthErrorDto>(it)
                                }
                                ?.let { errorDto ->
                                    errorDto.extra?.let {
                                        throw AuthRepository.AuthErrorException(
                                            it
                                        )
                                    }
                                }
                        }
                        // A 409 maps to AuthException rather than AuthErrorException, so callers
                        // can tell the two codes apart by exception type.
                        409 -> {
                            t.response()?.errorBody()?.string()
                                ?.let {
                                    Json.decodeFromString<AuthErrorDto>(it)
                                }
                                ?.let { errorDto ->
                                    errorDto.extra?.let {
                                        throw AuthRepository.AuthException(
                                            it
                                        )
                                    }
                                }
                        }
                    }
                }
            }
            throw t
        }
        // Reached only when block returned normally, so a failed login never overwrites stored
        // tokens.
        authTokenManager.saveTokens(
            expiresIn = response.expiresIn,
            accessToken = response.accessToken,
            refreshToken = response.refreshToken
        )
    }
}
