/*
 * Tests the coin withdrawal web page and the coin help screen, both reached from the shop. The
 * shop is opened through its deep link and drawn three times, so its grid is laid out before the
 * withdrawal entry is tapped. The withdrawal screen must load a landing URL with a Bearer
 * Authorization header. Its JavaScript bridge must turn posted JSON messages into actions: one
 * shows a toast, one goes back and finishes the screen. The toolbar's third icon then opens the
 * coin help screen.
 */
package com.tortario.qandateacher.shop.presentation.withdrawal

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import com.tortario.qandateacher.shop.presentation.coin.CoinInfoActivity
import com.tortario.qandateacher.shop.presentation.shop.ShopActivity
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [host.LoadingWebView::class])
class CoinWithdrawActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun withdrawalPageLoadsWithTheTokenAndItsMessagesActAndTheCoinIconOpensTheHelp() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(CustomDeepLinkHandler::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("example://shop.example"))).setup()
        Host.settle()
        // The application's started intents are drained until the shop's appears, since the link
        // handler may start others first.
        val shopIntent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ShopActivity::class.java.name }
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shopIntent).setup().get()
        Host.settle()
        repeat(3) { // the grid is laid out when the window is drawn
            Host.frame(shop)
            Host.settle()
        }
        Host.tap(shop, "Coin withdrawal") // its entry: the category header above it shows the same text, and is no button
        Host.settle()
        val intent = shadowOf(shop).nextStartedActivity
        assertEquals(CoinWithdrawActivity::class.java.name, intent.component?.className)

        val withdraw = Robolectric.buildActivity(CoinWithdrawActivity::class.java, intent).setup().get()
        // The page loads asynchronously, so the test waits for any recorded URL before checking
        // it.
        Host.until("the withdrawal page") { shadowOf(withdraw.webView).lastLoadedUrl != null }
        val web = shadowOf(withdraw.webView)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("https://withdraw.example/landing/"))
        // Requires "Bearer " followed by at least 8 characters; the next line also rules out a
        // missing token written out as the text "null".
        assertTrue(web.lastAdditionalHttpHeaders.toString(), web.lastAdditionalHttpHeaders["Authorization"]!!.matches(Regex("Bearer .{8,}")))
        assertTrue(web.lastAdditionalHttpHeaders["Authorization"] != "Bearer null")
        // The bridge is registered under the name QandaWebView and called directly, as the page's
        // script would call it.
        val bridge = web.getJavascriptInterface("QandaWebView") as CoinWithdrawActivity.JsBridge
        // A message is JSON with a name and a parameters object; for "toast" the shown text comes
        // from parameters.text.
        bridge.postMessage("""{"name":"toast","parameters":{"text":"Request received"}}""")
        Host.settle()
        assertEquals("Request received", ShadowToast.getTextOfLatestToast())
        // goBack takes null parameters and must finish the withdrawal screen.
        bridge.postMessage("""{"name":"goBack","parameters":null}""")
        Host.settle()
        assertTrue(withdraw.isFinishing)

        shop.binding.toolbarLayout.iconThird.performClick()
        val help = shadowOf(shop).nextStartedActivity
        assertEquals(CoinInfoActivity::class.java.name, help.component?.className)
        val info = Robolectric.buildActivity(CoinInfoActivity::class.java, help).setup().get()
        Host.settle()
        val texts = Host.texts(info)
        assertTrue(texts.toString(), "How to use coins" in texts && "You earn coins for each answer students accept." in texts)
    }
}
