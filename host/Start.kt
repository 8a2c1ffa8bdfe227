// The start: plays the Android host's part under Robolectric. It launches the manifest's launcher
// activity (or a deep link, or an activity with string extras) with the real App, against the server
// stand-in in stubs/server, prints the resumed activity, every text on screen and the shown dialog's,
// writes a PNG of the window, then runs the given steps one after the other, printing the screen after each.
// As Android does, it keeps the activities in a stack: a started activity goes on top, a finished one is
// destroyed and the one below gets its result (when it asked for one) and is resumed. A process restart
// (ProcessPhoenix, or a crash that the app's handler takes) starts a new process (a new JVM and App) with
// the stored data and the device's key store kept, which runs the intents it was given and the steps left.
// An exception that the app throws on the main thread goes to the thread's uncaught-exception handler, as
// Looper.loop's does on Android; the start's own failures (StartError) end the run with their message.
// The notifications in the shade are printed after the screen; a push reaches the app's messaging service.
//   start.sh [--data FILE] [--png FILE] [--login EMAIL/PASSWORD] [START] [STEP...]
//   START: a URI with a scheme (deep link), or an activity class name followed by key=value extras
//   STEP:  tap:TEXT[#N] (on screen, or else a notification) | type:FIELD=VALUE (field showing FIELD, or shown after the label FIELD) | icon:N | back | wait:MILLIS
//          | push:DATA (a data message of URL-encoded key=value pairs joined by &) | js:NAME.METHOD=ARG
//          | - (the steps that follow come from standard input, one a line)
package host

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jakewharton.processphoenix.ProcessPhoenix
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.lang.management.ManagementFactory
import java.lang.reflect.InvocationTargetException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URLDecoder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Base64
import java.util.Properties
import java.util.Timer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.timerTask
import kotlin.math.roundToInt
import kotlin.system.exitProcess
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer

/** One process of the app, in a JVM of its own: main() starts one for each restart, with the state it leaves in the file start.process. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // the App starts after the stored data of the previous process is back
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [LoadingWebView::class, PlayServicesSignOut::class, PlayServicesTokens::class, GoogleSignInScreen::class, FacebookLoginScreen::class])
class Start {
    /** An activity in the stack, with the intent and request code it was started with. */
    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)

    private val stack = mutableListOf<Screen>()
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val top get() = stack.last().controller.get()

    /** The intents the next process starts with, once this one ends. */
    @Volatile private var restart: List<Intent>? = null

    @Test
    fun run() {
        val stateFile = File(System.getProperty("start.process"))
        val state = Properties().apply { stateFile.reader().use(::load) }
        val args = state.getProperty("args").split('\u0001').filter { it.isNotEmpty() }.toMutableList()
        val png = state.getProperty("png")
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(com.tortario.qandateacher.R::class.java.packageName + "-dataDir")
        (state.remove("stored") as String?)?.let { File(it).copyRecursively(dataDir.toFile(), overwrite = true); File(it).deleteRecursively() }
        (state.remove("keys") as String?)?.split(',')?.filter(String::isNotEmpty)?.forEach {
            deviceKeys[it.substringBefore('=')] = SecretKeySpec(Base64.getDecoder().decode(it.substringAfter('=')), "AES")
        }
        // Android's last handler of an uncaught exception logs it and kills the process: what the process
        // had started comes up in a new one (the app's crash handler starts its crash screen first).
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            println("FATAL EXCEPTION: ${thread.name}")
            e.printStackTrace(System.out)
            restart = started().map { it.intent }
        }
        Host.createProviders()
        SdkLoginScreen.install()
        PicturePicker.install()
        val server = state.getProperty("server")
        Host.pointAt(server)
        (state.remove("login") as String?)?.let { Host.login(server, it.substringBefore('/'), it.substringAfter('/')); Host.startApp() }
        val intents = (state.remove("restart") as String?)?.split('\u0001')?.map { Intent.parseUri(it, Intent.URI_INTENT_SCHEME) }
            ?: listOf(startIntent(args))
        mainThread { intents.forEach { open(it, -1) }; follow() }
        if (restart == null) show(png)
        while (args.isNotEmpty() && restart == null) {
            val step = args.removeAt(0)
            // "-" stays next until standard input ends, so that a restarted process reads on where this one stopped.
            if (step == "-") { stdinLine()?.let { args.addAll(0, listOfNotNull(it.takeIf(String::isNotEmpty), "-")) }; continue }
            println("> $step")
            val dialog = Host.shownDialog(top)
            mainThread {
                when {
                    step == "back" -> dialog?.onBackPressed() ?: top.onBackPressed()
                    step.startsWith("wait:") -> letTimePass(step.removePrefix("wait:").toLong())
                    // When nothing on screen shows the text, the user looks in the notification shade.
                    step.startsWith("tap:") -> step.removePrefix("tap:").let { text ->
                        try {
                            Regex("(.*)#(\\d+)").matchEntire(text)?.let { Host.tap(top, it.groupValues[1], it.groupValues[2].toInt()) } ?: Host.tap(top, text)
                        } catch (nothing: StartError) { if (!Host.tapNotification(text)) throw nothing }
                    }
                    step.startsWith("type:") -> step.removePrefix("type:").split('=', limit = 2).let { Host.type(top, it[0], it[1]) }
                    step.startsWith("icon:") -> Host.tapIcon(top, step.removePrefix("icon:").toInt())
                    step.startsWith("push:") -> Host.push(step.removePrefix("push:").split('&').associate { pair ->
                        pair.split('=', limit = 2).map { URLDecoder.decode(it, Charsets.UTF_8) }.let { it[0] to it.getOrElse(1) { "" } }
                    })
                    step.startsWith("js:") -> Regex("js:(.+?)\\.(.+?)=(.*)").matchEntire(step)!!.groupValues.let { Host.js(top, it[1], it[2], it[3]) }
                    else -> throw StartError("unknown step $step")
                }
                follow()
            }
            if (restart == null) show(png)
        }
        restart?.let { intents ->
            check(intents.isNotEmpty()) { "the process died" }
            println("(the process restarts)")
            android.app.QueuedWork.waitToFinish() // as Android before a process ends: stored data written
            state.setProperty("restart", intents.joinToString("\u0001") { it.toUri(Intent.URI_INTENT_SCHEME) })
            state.setProperty("args", args.joinToString("\u0001"))
            state.setProperty("keys", deviceKeys.entries.joinToString(",") { "${it.key}=${Base64.getEncoder().encodeToString(it.value.encoded)}" })
            state.setProperty("stored", Files.createTempDirectory("start-stored").toFile().also { dataDir.toFile().copyRecursively(it, overwrite = true) }.path)
        }
        stateFile.writer().use { state.store(it, null) }
    }

    /**
     * Runs the app's part as the main thread's looper does: an exception that the app throws goes to the
     * thread's uncaught-exception handler (the app's crash handler, which hands it on to the start's, which
     * ends the process), as on Android. The start's own failures end the run.
     */
    private fun mainThread(block: () -> Unit) = try { block() } catch (e: StartError) { throw e } catch (e: Throwable) {
        Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, e) }
    }

    /** The device's key store (host/DeviceKeyStore.java, by name: Kotlin's compile here reads host/'s Java files as in no package). */
    @Suppress("UNCHECKED_CAST")
    private val deviceKeys get() = Class.forName("host.DeviceKeyStore").getField("KEYS").get(null) as MutableMap<String, SecretKey>

    private fun startIntent(args: MutableList<String>): Intent {
        val first = args.firstOrNull()
        return when {
            first == null || first == "-" || first.contains(':') && !first.contains("://") -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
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
    }

    /**
     * Standard input's next line, or null at its end: read byte by byte from the file descriptor, so that the
     * lines after it stay there for a restarted process (System.in reads ahead).
     */
    private fun stdinLine(): String? {
        val line = ByteArrayOutputStream()
        while (true) when (val b = stdin.read()) {
            -1 -> return line.takeIf { it.size() > 0 }?.toString(Charsets.UTF_8)
            '\n'.code -> return line.toString(Charsets.UTF_8)
            else -> line.write(b)
        }
    }

    private val stdin = FileInputStream(FileDescriptor.`in`)

    /**
     * Lets millis of the app's time pass. Unpaused, each frame moves the clock on, so an endless animation
     * never lets the looper idle: the display is paused and the clock moved a frame at a time (a paused
     * display shows a frame each time the clock passes the next one).
     */
    private fun letTimePass(millis: Long) {
        ShadowChoreographer.setPaused(true)
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) {
            ShadowLooper.idleMainLooper(minOf(ShadowChoreographer.getFrameDelay().toMillis(), end - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS)
        }
        ShadowChoreographer.setPaused(false)
    }

    /** The activities started since the last look, oldest first. */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().reversed()
        .also { shadowOf(app).clearNextStartedActivities() }

    /**
     * Plays Android's part until the screen stays: starts what was started, destroys what finished, while the
     * app is at work (for 30 s at most), then draws the screen and follows what that starts. As in the tests,
     * each frame moves the clock on, so an endless animation never lets the looper idle: after 10 s the
     * display is paused until the next step.
     */
    private fun follow() {
        val watchdog = Timer(true).apply { schedule(timerTask { ShadowChoreographer.setPaused(true) }, 10_000) }
        val end = System.currentTimeMillis() + 30_000
        var quiet = 0
        var drawn = false
        try {
            while (quiet < 2 && restart == null) {
                Host.settle()
                if (restart != null) return
                val started = started()
                started.forEach { open(it.intent, it.requestCode) }
                val finished = stack.filter { it.controller.get().isFinishing }
                finished.forEach(::close)
                quiet = if (started.isEmpty() && finished.isEmpty() && (!working() || System.currentTimeMillis() > end)) quiet + 1 else 0
                // The screen that stays is drawn as the display draws it; what that starts is followed too.
                if (quiet == 2 && !drawn) {
                    drawn = true
                    stack.lastOrNull()?.let { Host.frame(it.controller.get())?.recycle() }
                    quiet = 0
                }
            }
        } finally {
            watchdog.cancel()
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * The app is at work while the main looper has work due, a coroutine worker runs or a network call is
     * under way (an open socket's reader waits).
     */
    private fun working() = !shadowOf(Looper.getMainLooper()).isIdle || Thread.getAllStackTraces().any { (thread, stack) ->
        thread.state == Thread.State.RUNNABLE && (thread.name.startsWith("DefaultDispatcher-worker") || thread.name.startsWith("OkHttp http")) &&
            stack.none { it.methodName == "loopReader" }
    }

    private fun open(intent: Intent, requestCode: Int) {
        if (intent.component?.className == ProcessPhoenix::class.java.name) {
            // ProcessPhoenix's activity runs in a process of its own: it ends this one and starts its intents.
            restart = intent.getParcelableArrayListExtra("phoenix_restart_intents", Intent::class.java)
            return
        }
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
            ?: return println("(no activity here for $intent)")
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) destroy(stack.last())
        stack.lastOrNull()?.controller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        // The activity gets a copy: the result finds its request by the intent as the app started it (component too).
        stack += Screen(Robolectric.buildActivity(type, Intent(intent).setComponent(component)).setup(), intent, requestCode)
    }

    private fun destroy(screen: Screen) {
        if (screen === stack.last()) screen.controller.pause().stop()
        screen.controller.destroy()
        stack.remove(screen)
    }

    /** Destroys the finished activity; when it was on top, the one below gets its result and is resumed. */
    private fun close(screen: Screen) {
        val wasTop = screen === stack.last()
        destroy(screen)
        val below = stack.lastOrNull()?.takeIf { wasTop } ?: return
        below.controller.restart()
        val finished = shadowOf(screen.controller.get())
        if (screen.requestCode >= 0) shadowOf(below.controller.get()).receiveResult(screen.intent, finished.resultCode, finished.resultIntent)
        below.controller.resume()
    }

    /** The toasts and SMS printed so far. */
    private var toasts = 0
    private var sms = 0

    /**
     * Prints the screen, then the toasts shown and the SMS that reached the device (the Firebase Auth stand-in's
     * inbox logs each) since the last look, then the notifications in the shade.
     */
    private fun show(png: String) {
        stack.lastOrNull()?.let { Host.show(it.controller.get(), png) } ?: println("activity: none")
        shadowOf(app).shownToasts.let { shown -> shown.drop(toasts).forEach { println("  toast: ${ReflectionHelpers.getField<String>(shadowOf(it), "text")}") }; toasts = shown.size }
        ShadowLog.getLogsForTag("SmsInbox").let { inbox -> inbox.drop(sms).forEach { println("  sms: ${it.msg}") }; sms = inbox.size }
        Host.notifications().forEach { println("notification: ${Host.title(it)} — ${Host.text(it)}") }
    }
}

/** A failure of the start itself (nothing to tap, no field, an unknown step), not of the app: it ends the run. */
class StartError(message: String) : IllegalStateException(message)

object Host {
    /**
     * Points the app's own setting (prefs "LocalData_teacher": base_config_url) at the server; the app
     * then takes its API address (base_url) from the config's api_server_baseurl, as it does in use.
     */
    fun pointAt(baseUrl: String) {
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("LocalData_teacher", 0).edit()
            .putString("base_config_url", baseUrl).commit()
        PictureCdnProxy.server = URI(baseUrl).let { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) }
        ProxySelector.setDefault(PictureCdnProxy)
    }

    /**
     * The device's network setting for the picture CDN that the app names (app.queue.toImageUrl): an HTTP
     * proxy for that host alone, the server, which answers its /picture-bucket/ paths. One selector whose
     * proxy is pointed anew, since a network client keeps the default selector it found when it was made.
     */
    private object PictureCdnProxy : ProxySelector() {
        private val others: ProxySelector? = getDefault()
        @Volatile var server: Proxy = Proxy.NO_PROXY
        override fun select(uri: URI): List<Proxy> =
            if (uri.host == "cdn-intl.pictures.example") listOf(server) else others?.select(uri) ?: listOf(Proxy.NO_PROXY)
        override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
    }

    /**
     * Creates every content provider that the manifest declares, as Android does at process start
     * (Robolectric creates none): once, before the app runs anything else.
     */
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }

    /**
     * Lets the host's screen answer the implicit intents that the filter matches, as another app's screen
     * does on a device (Robolectric's package manager knows only the manifest's activities).
     */
    fun answerIntents(screen: Class<out Activity>, filter: IntentFilter) {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, screen)
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /**
     * Opens the screen that the caller started for a result, as Android does (the start keeps a stack for
     * this), and hands its answer back to the caller: for the tests.
     */
    fun answer(caller: Activity, request: Intent) {
        val component = request.component ?: request.resolveActivity(caller.packageManager)!!
        val screen = Robolectric.buildActivity(Class.forName(component.className).asSubclass(Activity::class.java), Intent(request).setComponent(component)).setup().get()
        until("the screen's answer") { screen.isFinishing }
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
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
        shadowOf(app).clearNextStartedActivities()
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
        shownDialog(activity)?.let { dialog -> texts(dialog.window!!.decorView).forEach { println("  dialog: $it") } }
        webViews(activity).mapNotNull { it.url }.forEach { println("  web: $it") }
        frame(activity)?.let { bitmap -> File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * Draws the window, and the shown dialog's over it, as the display does each frame: what starts only
     * once it is drawn (a picture that takes its size from the drawing) starts then.
     */
    fun frame(activity: Activity): Bitmap? {
        val decor = activity.window.decorView
        if (decor.width <= 0 || decor.height <= 0) return null
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        shownDialog(activity)?.window?.let { drawOver(canvas, it) }
        return bitmap
    }

    /**
     * Draws the window over the screen as the window manager places it: at its gravity (centred when it
     * names none), over the backdrop dimmed as it asks.
     */
    private fun drawOver(canvas: Canvas, window: Window) {
        val attributes = window.attributes
        if (attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((attributes.dimAmount * 255).roundToInt(), 0, 0, 0))
        val view = window.decorView
        val frame = Rect()
        Gravity.apply(attributes.gravity.takeIf { it != 0 } ?: Gravity.CENTER, view.width, view.height, Rect(0, 0, canvas.width, canvas.height), attributes.x, attributes.y, frame)
        canvas.save()
        canvas.translate(frame.left.toFloat(), frame.top.toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    /** The dialog that the activity shows, if any. */
    fun shownDialog(activity: Activity): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
    }

    /** Where a user looks: the shown dialog first, then the activity's window. */
    private fun roots(activity: Activity): List<View> = listOfNotNull(shownDialog(activity)?.window?.decorView, activity.window.decorView)

    private fun webViews(activity: Activity) = roots(activity).flatMap(::views).filter { it.isShown }.filterIsInstance<WebView>()

    /** The web views' own thread for their JavaScript interfaces, with a looper of its own, as on a device. */
    private val javaBridge by lazy { HandlerThread("JavaBridge").apply { start() } }

    /**
     * Calls method of the JavaScript interface name that the app added to the shown web view with arg, as the
     * page's script does: on the JavaBridge thread, not the main thread, and waits for it. An exception that the
     * method throws is logged and fails the page's call only, as on a device: the app goes on.
     */
    fun js(activity: Activity, name: String, method: String, arg: String) {
        val bridge = webViews(activity).firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) } ?: throw StartError("no JavaScript interface \"$name\"")
        val call = bridge.javaClass.methods.first { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
        val done = CountDownLatch(1)
        Handler(javaBridge.looper).post {
            try {
                call.invoke(bridge, arg)
            } catch (e: InvocationTargetException) {
                println("E/JavaBridge: $name.$method threw")
                e.targetException.printStackTrace(System.out)
            } finally {
                done.countDown()
            }
        }
        done.await()
    }

    /**
     * Taps the element showing text (or described by it, or an empty field's hint) that can be clicked, the
     * nth of several (counting from 0): in the shown dialog first, then in the activity. A list's item is
     * selected as a touch selects it, through the list (a dialog's items too).
     */
    fun tap(activity: Activity, text: String, nth: Int = 0) {
        roots(activity).firstNotNullOfOrNull { clickables(it, text).getOrNull(nth) }?.invoke() ?: throw StartError("nothing that can be clicked shows \"$text\"")
    }

    /** The clicks of the elements showing text (or an empty field's hint) or described by it: views, then Compose nodes. */
    private fun clickables(root: View, text: String): List<() -> Unit> =
        views(root).filter { it.isShown && ((it as? TextView)?.let { v -> v.text.toString() == text || v.text.isEmpty() && v.hint?.toString() == text } == true || it.contentDescription?.toString() == text) }
            .mapNotNull { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AbsListView } }.distinct()
            .map { view -> { if (enabled(view)) (view.parent as? AbsListView)?.takeUnless { view.isClickable }?.let { it.performItemClick(view, it.getPositionForView(view), it.getItemIdAtPosition(it.getPositionForView(view))) } ?: view.performClick(); Unit } } +
            composeNodes(root).filter { textOf(it) == text || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
                .mapNotNull { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }.distinctBy { it.id }
                .map { node -> { if (enabled(node)) node.config[SemanticsActions.OnClick].action?.invoke(); Unit } }

    /** As a touch: a disabled element (or one inside a disabled one) takes the touch, and nothing happens. */
    private fun enabled(view: View) = generateSequence(view) { it.parent as? View }.all { it.isEnabled }

    private fun enabled(node: SemanticsNode) = generateSequence(node) { it.parent }.none { SemanticsProperties.Disabled in it.config }

    private fun dialogRoot(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** The texts of the latest dialog shown (views or Compose). */
    fun dialogTexts(): List<String> = texts(dialogRoot())

    /** Taps the element showing text in the latest dialog. */
    fun tapDialog(text: String) = clickables(dialogRoot(), text).firstOrNull()?.invoke() ?: error("nothing that can be clicked shows \"$text\"")

    /**
     * Taps the index-th clickable element showing no text (an icon button), in screen order: Compose
     * elements and views, in the shown dialog first, then in the activity.
     */
    fun tapIcon(activity: Activity, index: Int) {
        roots(activity).firstNotNullOfOrNull { icons(it).getOrNull(index) }?.invoke() ?: throw StartError("no icon $index")
    }

    private fun icons(root: View): List<() -> Unit> {
        fun hasText(n: SemanticsNode): Boolean = textOf(n) != null || n.children.any(::hasText)
        val location = IntArray(2)
        val icons = views(root).filter { v -> v.isShown && v.isClickable && views(v).none { !(it as? TextView)?.text.isNullOrBlank() } }
            .map { v -> v.getLocationInWindow(location); Triple(location[1].toFloat(), location[0].toFloat()) { if (enabled(v)) v.performClick(); Unit } } +
            composeNodes(root).filter { SemanticsActions.OnClick in it.config && !hasText(it) }
                .map { n -> Triple(n.positionInWindow.y, n.positionInWindow.x) { if (enabled(n)) n.config[SemanticsActions.OnClick].action?.invoke(); Unit } }
        return icons.sortedWith(compareBy({ it.first.toInt() }, { it.second })).map { it.third }
    }

    /**
     * Types value into the field showing field (as hint or text), or else the first field shown after the
     * label field: in the shown dialog first, then in the activity.
     */
    fun type(activity: Activity, field: String, value: String) {
        for (root in roots(activity)) {
            val views = views(root).filter { it.isShown }
            (views.filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == field || it.text.toString() == field }
                ?: views.dropWhile { it is EditText || (it as? TextView)?.text?.toString() != field }.firstOrNull { it is EditText } as EditText?)
                ?.let { typeInto(it, value); return }
            val nodes = composeNodes(root)
            (nodes.firstOrNull { n -> SemanticsActions.SetText in n.config && (textOf(n) == field || n.children.any { textOf(it) == field }) }
                ?: nodes.dropWhile { SemanticsActions.SetText in it.config || textOf(it) != field }.firstOrNull { SemanticsActions.SetText in it.config })
                ?.let { it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)); return }
        }
        throw StartError("no field \"$field\"")
    }

    /**
     * Delivers a data message with these pairs to the app's messaging service (the manifest's service for
     * Firebase's MESSAGING_EVENT), as Firebase Cloud Messaging does when a push arrives.
     */
    fun push(data: Map<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(FirebaseMessagingService::class.java)).create().get()
            .onMessageReceived(RemoteMessage.Builder("teacher@fcm").setData(data).build())
    }

    private val notificationManager get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!

    /** The notifications in the shade: posted by the app and not cancelled. */
    fun notifications(): List<StatusBarNotification> = notificationManager.activeNotifications.toList()

    fun title(posted: StatusBarNotification) = posted.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    fun text(posted: StatusBarNotification) = posted.notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /**
     * Taps the notification in the shade whose title or text is text, as in the shade: sends its content
     * intent and, when it cancels itself on a tap (FLAG_AUTO_CANCEL), removes it. False when none shows it.
     */
    fun tapNotification(text: String): Boolean {
        val posted = notifications().firstOrNull { title(it) == text || text(it) == text } ?: return false
        posted.notification.contentIntent?.send()
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notificationManager.cancel(posted.tag, posted.id)
        return true
    }

    /** Types value into the field as a keyboard does: what the field doesn't take (its length limit) goes on into the field the focus moved to. */
    private fun typeInto(field: EditText, value: String) {
        field.setText(value)
        val next = field.rootView.findFocus() as? EditText
        if (field.text.length < value.length && next != null && next !== field) typeInto(next, value.drop(field.text.length))
    }
}

/**
 * Robolectric's WebView loads no page, so its client never hears onPageStarted/onPageFinished and a
 * screen that shows a spinner until its page has loaded spins for ever (idling the main looper then
 * never ends). With this shadow (`@Config(shadows = [LoadingWebView::class])`) each page load reports
 * started and finished, as on a device; `javascript:` URLs only run script, as there (no script runs here),
 * and the web view keeps its page's address.
 */
@org.robolectric.annotation.Implements(android.webkit.WebView::class)
class LoadingWebView : ShadowWebView() {
    init { performSuccessfulPageLoadClientCallbacks() }

    @org.robolectric.annotation.Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        if (!url.startsWith("javascript:")) super.loadUrl(url, additionalHttpHeaders)
    }
}

/**
 * Keeps the server stand-in running and starts the app's processes one after the other, each in a JVM of
 * its own, so that a restart leaves nothing of the last process behind but its stored data.
 */
fun main(args: Array<String>) {
    if (System.getProperty("start.process") != null) {
        val result = JUnitCore.runClasses(Start::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
    val list = args.toList().filter { it.isNotEmpty() }.toMutableList()
    fun option(name: String): String? = list.indexOf(name).takeIf { it >= 0 }?.let { list.removeAt(it); list.removeAt(it) }
    val server = StubServer.start(Paths.get(option("--data") ?: "stubs/server/data.json"))
    val state = Properties()
    state.setProperty("server", server.baseUrl())
    state.setProperty("png", option("--png") ?: "start.png")
    option("--login")?.let { state.setProperty("login", it) }
    state.setProperty("args", list.joinToString("\u0001"))
    val file = Files.createTempFile("start", ".properties").toFile()
    val jvm = listOf(ProcessHandle.current().info().command().get()) + ManagementFactory.getRuntimeMXBean().inputArguments
    var code: Int
    do {
        file.writer().use { state.store(it, null) }
        code = ProcessBuilder(jvm + listOf("-cp", System.getProperty("java.class.path"), "-Dstart.process=$file", "host.StartKt"))
            .inheritIO().start().waitFor()
        state.clear()
        file.reader().use(state::load)
    } while (code == 0 && state.getProperty("restart") != null)
    server.close()
    file.delete()
    exitProcess(code)
}
