/*
 * Declares the suspending authentication operations, from sign-up and login to password changes
 * and account removal.
 */
package auth.api

import app.model2.SocialProvider
import app.signup.model.EmailExist

interface AuthRepository {
    suspend fun refreshToken()
    suspend fun isRegistered(email: String): Boolean
    suspend fun sendVerificationCode(email: String, isResend: Boolean)
    suspend fun verifyEmailCode(email: String, verificationCode: String, hashcode: String): Boolean
    /**
     * Returns Any, so callers must check the result's type themselves.
     */
    suspend fun signUp(email: String, password: String): Any
    suspend fun loginWithProvider(provider: SocialProvider, code: String)
    suspend fun logout()
    suspend fun changePassword(oldPassword: String, newPassword: String)
    suspend fun resetPassword(hashcode: String, password: String)
    suspend fun getUserInfo(email: String): EmailExist?
    suspend fun deleteAccount(password: String)
    suspend fun unlinkAccount(provider: String)
    suspend fun verifyPassword(email: String, password: String): Boolean
    suspend fun getAuthState(): Any

    /**
     * Passes its text on as the standard exception message.
     */
    class AuthException(message: String) : Exception(message)
    /**
     * Keeps its text in errorMessage instead of passing it to Exception, so message stays null.
     */
    class AuthErrorException(val errorMessage: String) : Exception()
}
