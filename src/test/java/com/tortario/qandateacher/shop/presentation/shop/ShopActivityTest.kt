/*
 * Tests the gifticon shop against an edited copy of the stub data. It covers browsing a brand,
 * buying within the balance, the coupon list and using a coupon, refusals for too few coins or no
 * stock, the empty coupon list, and the coin and withdrawal histories. Setup gives teacher 101 a
 * fixed balance, starts the server from a temporary file, logs in and stores a Korean locale.
 * launch() builds any screen from an intent, openShop() follows the deep link through the link
 * handler, and drawnTexts() draws frames so loaded Compose content is laid out before its texts
 * are read. Screens are chained by taking each started intent from the previous activity's shadow.
 */
package com.tortario.qandateacher.shop.presentation.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import com.tortario.qandateacher.shop.presentation.brand.ShopBrandActivity
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponActivity
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailActivity
import com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryActivity
import com.tortario.qandateacher.shop.presentation.product.ShopProductActivity
import host.Host
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShopActivityTest {
    private lateinit var server: StubServer

    /** The shared data, with teacher 101 holding 12,500 coins: one 4,500-coin gifticon fits above the 7,500 floor. */
    @Before
    fun startServer() {
        val data = JsonParser.parseString(String(Files.readAllBytes(Paths.get("../stubs/server/data.json")))).asJsonObject
        // Only teacher 101 changes: the coins object is set to 12,400 free plus 100 paid, 12,500
        // in all, the balance asserted below.
        data.getAsJsonArray("teachers").map { it.asJsonObject }.first { it.get("id").asInt == 101 }
            .add("coins", JsonParser.parseString("""{"free": 12400, "paid": 100}"""))
        // The edited data goes to a temporary file, so the shared data file stays unchanged for
        // other tests.
        val file = Files.createTempFile("shop", ".json").also { Files.write(it, data.toString().toByteArray()) }
        server = StubServer.start(file)
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
        // A Korean locale shows the coupon (gift) icon.
        RuntimeEnvironment.getApplication().getSharedPreferences("LocalData_teacher", 0).edit().putString("locale", "ko_KR").commit()
    }

    @After
    fun stopServer() = server.close()

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T {
        // setClass sets the component on the given intent, so both a bare Intent() and an intent
        // taken from a shadow start the requested type.
        val activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
        Host.settle()
        return activity
    }

    /**
     * The screen's texts once its window is drawn: Compose lays out what changed after a load (the
     * brand grid, the history list) when the window is drawn, which Robolectric does not do itself.
     */
    private fun drawnTexts(activity: Activity): List<String> {
        // Three draw-and-settle rounds give content that arrives after one draw a further draw to
        // be laid out in.
        repeat(3) {
            Host.frame(activity)
            Host.settle()
        }
        return Host.texts(activity)
    }

    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** The shop as the deep link example://shop.example opens it. */
    private fun openShop(): ShopActivity {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(CustomDeepLinkHandler::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("example://shop.example"))).setup()
        Host.settle()
        // The application's started intents are drained until the shop's appears. generateSequence
        // stops at null, so first throws if the link never started the shop.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ShopActivity::class.java.name }
        return launch(ShopActivity::class.java, intent)
    }

    @Test
    fun buyingAGifticonLowersTheBalanceAndAddsTheCouponWhichCanBeUsed() {
        val shop = openShop()
        val texts = drawnTexts(shop)
        assertTrue(texts.toString(), "Cafe Mellow" in texts && "Burger Stop" in texts && "Coin withdrawal" in texts)
        // 12500 is the sum of the free and paid coins set in setup.
        assertTrue(texts.toString(), "12500" in texts)

        Host.tap(shop, "Cafe Mellow")
        Host.settle() // the brand screen is started from the screen's navigation flow
        val brand = launch(ShopBrandActivity::class.java, next(shop))
        assertTrue(Host.texts(brand).toString(), "Iced Americano" in Host.texts(brand))
        Host.tap(brand, "Iced Americano")
        val product = launch(ShopProductActivity::class.java, next(brand))
        Host.tap(product, "Buy")
        Host.settle()
        assertEquals("Purchase complete. Find it in My coupons.", ShadowToast.getTextOfLatestToast())
        assertTrue(product.isFinishing)

        val after = openShop()
        // 12,500 minus the 4,500-coin gifticon leaves 8,000.
        assertTrue(drawnTexts(after).toString(), "8000" in drawnTexts(after))
        // The first toolbar icon is the coupon icon that the Korean locale set in setup makes
        // visible.
        after.binding.toolbarLayout.iconFirst.performClick()
        val coupons = launch(ShopCouponActivity::class.java, next(after))
        val couponTexts = drawnTexts(coupons)
        // "Used" here belongs to the older Burger Stop coupon, which is already used in the stub
        // data.
        assertTrue(couponTexts.toString(), "Cafe Mellow" in couponTexts && "Used" in couponTexts)

        // The older coupon is used already: the server refuses to use it again, and the screen says so.
        Host.tap(coupons, "Burger Stop")
        val used = launch(ShopCouponDetailActivity::class.java, next(coupons))
        Host.tap(used, "Use")
        Host.settle()
        assertTrue(Host.texts(used).toString(), "Something went wrong. Please try again." in Host.texts(used))

        Host.tap(coupons, "Cafe Mellow")
        val detail = launch(ShopCouponDetailActivity::class.java, next(coupons))
        Host.tap(detail, "Use")
        Host.settle()
        assertTrue(Host.texts(detail).toString(), "The coupon is marked as used." in Host.texts(detail))
        // With both coupons now used, "Used" must appear exactly twice; a bare Intent works
        // because launch sets the class.
        val again = launch(ShopCouponActivity::class.java, Intent())
        assertEquals(drawnTexts(again).toString(), 2, drawnTexts(again).count { it == "Used" })
    }

    @Test
    fun purchasesTheCoinsDoNotCoverOrTheStockCannotServeAreRefused() {
        // 12,500 - 7,500 leaves less than the 7,500 floor.
        val burger = launch(ShopProductActivity::class.java, Intent().putExtra("product_id", 21))
        Host.tap(burger, "Buy")
        Host.settle()
        assertEquals("Not enough coins: at least C 7,500 must stay after a purchase.", ShadowToast.getTextOfLatestToast())
        val cheesecake = launch(ShopProductActivity::class.java, Intent().putExtra("product_id", 12))
        Host.tap(cheesecake, "Buy")
        Host.settle()
        assertEquals("This gifticon is sold out.", ShadowToast.getTextOfLatestToast())
        // Neither refused purchase may change the balance, so it must still read 12500.
        val texts = drawnTexts(openShop())
        assertTrue(texts.toString(), "12500" in texts)
    }

    @Test
    fun aTeacherWithoutCouponsIsToldThereAreNone() {
        // Logging in as another teacher replaces the session; this account has no coupons in the
        // stub data.
        Host.login(server.baseUrl(), "unverified@teacher.example", "password102")
        val coupons = Robolectric.buildActivity(ShopCouponActivity::class.java).setup().get()
        // The list starts out empty, before the server answers: give the answer 3 s to arrive and show, with
        // the display paused as the start's wait: step has it, so that a loading spinner cannot hold the looper.
        ShadowChoreographer.setPaused(true)
        // 30 rounds of a 100 ms looper idle plus a 100 ms sleep give the answer roughly 3 s.
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        ShadowChoreographer.setPaused(false)
        Host.frame(coupons)
        assertTrue(Host.texts(coupons).toString(), "No coupons yet." in Host.texts(coupons))
    }

    @Test
    fun coinHistoryAndWithdrawalHistoryShowTheTeachersData() {
        // The "page" extra set to "history" opens the shop on its coin history.
        val shop = launch(ShopActivity::class.java, Intent().putExtra("page", "history"))
        Host.until("the coin history") { "Welcome coins" in drawnTexts(shop) }
        val texts = drawnTexts(shop)
        assertTrue(texts.toString(), "Answer reward" in texts && "+C 1,500" in texts && "Welcome coins" in texts)
        // The second toolbar icon starts the withdrawal history screen.
        shop.binding.toolbarLayout.iconSecond.performClick()
        val withdrawals = launch(WithdrawalHistoryActivity::class.java, next(shop))
        val rows = Host.texts(withdrawals)
        assertTrue(rows.toString(), "C 30,000" in rows && "C 12,000" in rows)
    }
}
