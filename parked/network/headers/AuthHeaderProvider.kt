/*
 * Builds the header map attached to outgoing HTTP requests. It combines a bearer access token from
 * AuthTokenStore with language, app, Android version and device values from DeviceInfo, plus a
 * fixed content type.
 */
package network.headers

import accounts.dto.AuthTokenStore
import device.DeviceInfo
import http.HeaderProvider

class AuthHeaderProvider(
    private val authTokenManager: AuthTokenStore,
    private val deviceInfo: DeviceInfo
) : HeaderProvider {
    override fun headers(): Map<String, String> {
        // Every value is read again on each call, so a changed access token or locale applies to
        // the next request without creating a new provider.
        return mapOf(
            "Authorization" to "Bearer ${authTokenManager.getAccessToken()}",
            "Accept-Language" to deviceInfo.acceptLanguage(),
            "Content-Type" to "text/html; charset=utf-8",
            "X-App-ID" to deviceInfo.appId(),
            "X-Android-Version" to deviceInfo.androidVersion(),
            "X-Android-DeviceOS" to deviceInfo.deviceOs(),
            "X-Android-DeviceName" to deviceInfo.deviceName(),
            "X-Android-DeviceID" to deviceInfo.deviceId(),
            "X-Service-Locale" to deviceInfo.locale
        )
    }
}
