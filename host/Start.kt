// The start: plays the Android host's part under Robolectric. It launches the manifest's launcher
// activity (or a deep link, or an activity with string extras) with the real App, against the server
// stand-in in stubs/server, prints the resumed activity and every text on screen, writes a PNG of the
// window, then runs the given steps one after the other, printing the screen after each.
//   start.sh [--data FILE] [--png FILE] [START] [STEP...]
//   START: a URI with a scheme (deep link), or an activity class name followed by key=value extras
//   STEP:  tap:TEXT | type:TEXT=VALUE (field showing TEXT) | back | wait:MILLIS
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {

    @Test
    fun run() {
        val args = System.getProperty("start.args", "").split('\u0001').filter { it.isNotEmpty() }.toMutableList()
        val data = option(args, "--data") ?: "stubs/server/data.json"
        val png = option(args, "--png") ?: "start.png"
        val server = StubServer.start(Paths.get(data))
        Host.pointAt(server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val first = args.firstOrNull()
        val intent: Intent = when {
            first == null || first.contains(':') && !first.contains("://") -> {
                app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            }
            first.contains("://") -> { args.removeAt(0); Intent(Intent.ACTION_VIEW, Uri.parse(first)).setPackage(app.packageName) }
            else -> {
                args.removeAt(0)
                Intent().setClassName(app, first).apply {
                    while (args.firstOrNull()?.let { '=' in it && ':' !in it.substringBefore('=') } == true) {
                        val (key, value) = args.removeAt(0).split('=', limit = 2)
                        putExtra(key, value)
                    }
                }
            }
        }
        var controller: ActivityController<*> = launch(intent)
        Host.show(controller.get(), png)
        for (step in args) {
            println("> $step")
            when {
                step == "back" -> controller.get().onBackPressed()
                step.startsWith("wait:") -> ShadowLooper.idleMainLooper(step.removePrefix("wait:").toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
                step.startsWith("tap:") -> Host.tap(controller.get(), step.removePrefix("tap:"))
                step.startsWith("type:") -> step.removePrefix("type:").split('=', limit = 2).let { Host.type(controller.get(), it[0], it[1]) }
                else -> error("unknown step $step")
            }
            Host.settle()
            shadowOf(controller.get()).nextStartedActivity?.let { controller = launch(it) }
            Host.show(controller.get(), png)
        }
        server.close()
    }

    private fun launch(intent: Intent): ActivityController<*> {
        val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent.setComponent(component)).setup()
        Host.settle()
        return controller
    }

    private fun option(args: MutableList<String>, name: String): String? {
        val i = args.indexOf(name)
        if (i < 0) return null
        args.removeAt(i)
        return args.removeAt(i)
    }
}

object Host {
    /**
     * Points the app's own setting (prefs "LocalData_teacher": base_config_url) at the server; the app
     * then takes its API address (base_url) from the config's api_server_baseurl, as it does in use.
     */
    fun pointAt(baseUrl: String) {
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("LocalData_teacher", 0).edit()
            .putString("base_config_url", baseUrl).commit()
    }

    /**
     * Logs in by e-mail against the server and keeps the tokens in the app's own token store, as the
     * login screens do; the app's next request refreshes them, as after a process start.
     */
    fun login(baseUrl: String, email: String, password: String) {
        val body = org.json.JSONObject().put("email", email).put("password", password).toString()
        val request = okhttp3.Request.Builder().url(baseUrl + "account-service/auth/native/login/email")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val tokens = okhttp3.OkHttpClient().newCall(request).execute().use { org.json.JSONObject(it.body!!.string()) }
        accounts.dto.AuthTokenStore(RuntimeEnvironment.getApplication()) { error("no refresh here") }
            .saveTokens(tokens.getInt("expiresIn"), tokens.getString("accessToken"), tokens.getString("refreshToken"))
    }

    /**
     * Starts the app as a process start does: the launcher activity (splash) loads the config (the API
     * address, also for the running network client), so call it after login. The activities it starts
     * are not launched and are dropped from the started list.
     */
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
            .asSubclass(Activity::class.java)).setup()
        repeat(3) { settle() }
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    fun settle() {
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
    }

    /** Lets time pass (100 ms steps on the main looper's clock too) until the condition holds, failing after about 10 s. */
    fun until(what: String, condition: () -> Boolean) {
        repeat(100) { if (condition()) return; ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(100) }
        error("timed out waiting for $what")
    }

    /** The view and every view under it. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun composeNodes(activity: Activity): List<SemanticsNode> = composeNodes(activity.window.decorView)

    private fun composeNodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { r ->
            r.measureAndLayoutForTest() // the frame's layout pass: lazy lists compose their rows here
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
            all(r.semanticsOwner.unmergedRootSemanticsNode)
        }

    private fun textOf(node: SemanticsNode): String? =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.EditableText)?.text)?.takeIf { it.isNotBlank() }

    /** The texts on screen: visible text views, then Compose text nodes. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(root: View): List<String> =
        views(root).filter { it.isShown && it is TextView }
            .mapNotNull { (it as TextView).text?.toString()?.takeIf(String::isNotBlank) } +
            composeNodes(root).mapNotNull(::textOf)

    fun show(activity: Activity, png: String) {
        println("activity: ${activity.javaClass.name}")
        texts(activity).forEach { println("  text: $it") }
        val decor = activity.window.decorView
        if (decor.width > 0 && decor.height > 0) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Taps the element showing text (the nth of several, counting from 0). */
    fun tap(activity: Activity, text: String, nth: Int = 0) = tap(activity.window.decorView, text, nth)

    private fun tap(root: View, text: String, nth: Int = 0) {
        views(root).filter { it.isShown && (it as? TextView)?.text?.toString() == text }.getOrNull(nth)?.let { view ->
            generateSequence(view) { it.parent as? View }.first { it.isClickable || it.parent !is View }.performClick()
            return
        }
        val nodes = composeNodes(root)
        val node = nodes.filter { textOf(it) == text }.getOrNull(nth)
            ?: nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
            ?: error("nothing shows \"$text\"")
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?: error("\"$text\" is not clickable")
        clickable.config[SemanticsActions.OnClick].action?.invoke()
    }

    private fun dialogRoot(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** The texts of the latest dialog shown (views or Compose). */
    fun dialogTexts(): List<String> = texts(dialogRoot())

    /** Taps the element showing text in the latest dialog. */
    fun tapDialog(text: String) = tap(dialogRoot(), text)

    /** Taps the index-th clickable Compose element showing no text (an icon button), in screen order. */
    fun tapIcon(activity: Activity, index: Int) {
        fun hasText(n: SemanticsNode): Boolean = textOf(n) != null || n.children.any(::hasText)
        val icons = composeNodes(activity).filter { SemanticsActions.OnClick in it.config && !hasText(it) }
            .sortedWith(compareBy({ it.boundsInRoot.top.toInt() }, { it.boundsInRoot.left }))
        icons[index].config[SemanticsActions.OnClick].action?.invoke()
    }

    fun type(activity: Activity, field: String, value: String) {
        views(activity.window.decorView).filterIsInstance<EditText>()
            .firstOrNull { it.hint?.toString() == field || it.text.toString() == field }?.let { it.setText(value); return }
        val node = composeNodes(activity).firstOrNull { n ->
            SemanticsActions.SetText in n.config && (textOf(n) == field || n.children.any { textOf(it) == field })
        } ?: error("no field \"$field\"")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
    }
}

/**
 * Robolectric's WebView loads no page, so its client never hears onPageStarted/onPageFinished and a
 * screen that shows a spinner until its page has loaded spins for ever (idling the main looper then
 * never ends). With this shadow (`@Config(shadows = [LoadingWebView::class])`) each page load reports
 * started and finished, as on a device; `javascript:` URLs only run script, as there.
 */
@org.robolectric.annotation.Implements(android.webkit.WebView::class)
class LoadingWebView : ShadowWebView() {
    init { performSuccessfulPageLoadClientCallbacks() }

    @org.robolectric.annotation.Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        if (!url.startsWith("javascript:")) return super.loadUrl(url, additionalHttpHeaders)
        performNoPageLoadClientCallbacks()
        super.loadUrl(url, additionalHttpHeaders)
        performSuccessfulPageLoadClientCallbacks()
    }
}

fun main(args: Array<String>) {
    System.setProperty("start.args", System.getenv("START_ARGS") ?: args.joinToString("\u0001"))
    val result = JUnitCore.runClasses(Start::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
