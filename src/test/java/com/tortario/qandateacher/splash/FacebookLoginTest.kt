package com.tortario.qandateacher.splash

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.tortario.qandateacher.verify.presentation.VerifyActivity
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Apart from SocialLoginTest: the Facebook SDK keeps the logged-in token in its process-wide state. */
@RunWith(RobolectricTestRunner::class)
class FacebookLoginTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.tortario.qandateacher.FacebookInitProvider")
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun facebookLoginOfANewAccountSignsUpIntoVerification() {
        val (splash, login) = openLogin("Continue with Facebook")
        // What Facebook's login screen (FacebookActivity) returns for the request it was started with.
        val request = login.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("facebook-token-fb7-${System.nanoTime()}", request.applicationId, "fb7", request.permissions,
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        val result = LoginClient.Result.createTokenResult(request, token)
        shadowOf(splash).receiveResult(login, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        assertEquals(VerifyActivity::class.java.name, nextScreen(splash))
    }
}
