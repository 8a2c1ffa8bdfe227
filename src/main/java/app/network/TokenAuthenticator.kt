/*
 * OkHttp calls this authenticator when a response demands authentication. If the rejected request
 * had a bearer token, a new token is requested from the store with force = true and the request is
 * retried with it. Returning null tells OkHttp to give up and deliver the failed response.
 */
package app.network

import retrofit2.HttpException

import timber.log.Timber

import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

import accounts.dto.AuthTokenStore

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import dagger.Lazy

class TokenAuthenticator(private val authTokenManager: Lazy<AuthTokenStore>) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        return if (response.request.header("Authorization") == null) {
            // The rejected request carried no token, so it is not retried.
            null
        } else {
            val accessToken: String? = try {
                authTokenManager.get().getValidAccessToken(force = true)
            } catch (e: HttpException) {
                when (e.code()) {
                    // A refresh that fails with 401, 403 or 404 is only logged and counts as no
                    // token. Any other HTTP error propagates out of the call.
                    HTTP_UNAUTHORIZED, HTTP_FORBIDDEN, HTTP_NOT_FOUND -> {
                        Timber.d("refreshToken failed code=${e.code()}")
                    }
                    else -> {
                        throw e
                    }
                }
                null
            }
            if (accessToken == null) return null

            // Add new header to rejected request and retry it
            with (response.request.newBuilder()) {
                // header() overwrites the stale token instead of adding a second Authorization
                // header.
                header("Authorization", "Bearer $accessToken")
                build()
            }
        }
    }
}
