/*
 * Sends a login request off the main thread and turns its outcome into a code, a message, token
 * values and an Activity result, and also gathers unrelated helpers in one singleton. requestLogin
 * runs requestAccessToken on Dispatchers.IO, then classifies either the thrown failure or the HTTP
 * status. For a usable 2xx body it hands the tokens and an expiry to tm.a_2.a_5; otherwise it
 * reports the body's error. LoginHandler also holds attribute id arrays, arithmetic on four 32-bit
 * words, type descriptor parsing and printing, network-state logging and camera intent creation.
 * The arithmetic methods share no state, and each writes its result into a caller-supplied z
 * array.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.camera.presentation.CameraActivity
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import logging.logThrowable
import s9.h9_2
import app.intent.CameraIntentFactory
import z9.r1_2

/**
 * Returns null only when the request throws; an Activity context also receives RESULT_OK or
 * RESULT_CANCELED.
 */
suspend fun LoginHandler.requestLogin(context: Context): Any? {
    val httpResponse = try {
        withContext(Dispatchers.IO) {
            requestAccessToken(context)
        }
    } catch (e: Throwable) {
        // Rethrowing lets cancellation stop the coroutine instead of being reported as code 9 and
        // swallowed.
        if (e is CancellationException) throw e
        // SSLException is a subclass of IOException, so its branch must stay first or certificate
        // failures would be reported as code 15.
        when (e) {
            is SSLException -> {
                tm.h_2.c(16)
                tm.h_2.d("certification_error")
            }
            is rm.a_2, is IOException, is SocketTimeoutException, is SocketException -> {
                tm.h_2.c(15)
                tm.h_2.d("connection_error")
            }
            else -> {
                tm.h_2.c(9)
                tm.h_2.d("no_catagorized_error")
            }
        }
        // Any other thrown failure cancels the activity's result. A non-activity context gets no result
        // set at all.
        if (context is Activity) {
            context.setResult(Activity.RESULT_CANCELED)
        }
        return null
    }

    // The status in httpResponse.a.d is tried against the branches in order, so 500 and 503 get
    // their own codes, while any other status outside 2xx and 4xx, such as 302 or 502, falls to
    // code 9.
    when (httpResponse.a.d) {
        in 200..299 -> {
            val httpResponseBody = httpResponse.b as vm.a_2?
            var result = Activity.RESULT_CANCELED

            // A 2xx with a null body keeps RESULT_CANCELED and passes no code or message to
            // tm.h_2.
            if (httpResponseBody != null) {
                // Success needs an empty error value b() together with a non-empty a(); a body
                // carrying both still takes the error branch.
                if (httpResponseBody.b().isNullOrEmpty() && !httpResponseBody.a().isNullOrEmpty()) {
                    tm.a_2.a_5.apply {
                        f("ACCESS_TOKEN", httpResponseBody.a())
                        f("REFRESH_TOKEN", httpResponseBody.e())
                        // The expiry is absolute seconds: at a clock of 1,000,000 ms and a d() of
                        // 3600, this stores 1000 + 3600 = 4600.
                        val expiresInTimestamp = System.currentTimeMillis() / 1000 + httpResponseBody.d()
                        e("EXPIRES_AT", expiresInTimestamp)
                        f("TOKEN_TYPE", httpResponseBody.f())
                    }
                    tm.h_2.c(1)
                    tm.h_2.d("")
                    result = Activity.RESULT_OK
                } else {
                    // This branch is reached when b() is non-empty, or when both b() and a() are
                    // empty; the second case has no error string and so gets code 1, the same code
                    // success uses.
                    val errorCode = httpResponseBody.b()
                    // Unknown error strings fall back to 9, a missing one to 1
                    val code = if (!errorCode.isNullOrEmpty()) {
                        // Values are tried in order, and the first one whose b or h form equals
                        // the error string is itself passed on as the code.
                        aj.j_2.`_values$1`().firstOrNull {
                            errorCode == aj.j_2.b(it) || errorCode == aj.j_2.h(it)
                        } ?: 9
                    } else {
                        1
                    }
                    tm.h_2.c(code)
                    tm.h_2.d(httpResponseBody.c() ?: "")
                }
            }

            if (result == Activity.RESULT_OK) {
                if (context is Activity) {
                    context.setResult(Activity.RESULT_OK)
                }
            } else if (result == Activity.RESULT_CANCELED) {
                if (context is Activity) {
                    context.setResult(Activity.RESULT_CANCELED)
                }
            }
        }
        in 400..499 -> {
            // 4xx responses cancel without giving tm.h_2 any code or message, unlike the 5xx and
            // other branches.
            if (context is Activity) {
                context.setResult(Activity.RESULT_CANCELED)
            }
        }
        500 -> {
            tm.h_2.c(7)
            tm.h_2.d("server_error")
            if (context is Activity) {
                context.setResult(Activity.RESULT_CANCELED)
            }
        }
        503 -> {
            tm.h_2.c(8)
            tm.h_2.d("temporarily_unavailable")
            if (context is Activity) {
                context.setResult(Activity.RESULT_CANCELED)
            }
        }
        else -> {
            tm.h_2.c(9)
            tm.h_2.d("no_catagorized_error")
            if (context is Activity) {
                context.setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    // Error bodies are returned too, so a non-null result does not by itself mean the login
    // succeeded.
    return httpResponse.b
}

/**
 * Has no var fields; the arrays are fixed at creation, and each method works only on its
 * arguments.
 */
object LoginHandler : CameraIntentFactory, fn.l_2, r1_2 {

    @JvmField
    val MODULUS = intArrayOf(-1, -1, -1, -3)

    @JvmField
    val EXTENDED_MODULUS = intArrayOf(1, 0, 0, 4, -2, -1, 3, -4)

    @JvmField
    val EXTENDED_MODULUS_COMPLEMENT = intArrayOf(-1, -1, -1, -5, 1, 0, -4, 3)

    @JvmField
    val TAB_SELECTED_TEXT_ATTRS = intArrayOf(R.attr.tabSelectedTextAppearance)

    @JvmField
    val TEXT_INPUT_ATTRS = intArrayOf(
        android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
        android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
        R.attr.actionButtonEnabled,
        R.attr.actionButtonTitle, R.attr.boxBackgroundColor,
        R.attr.boxBackgroundMode,
        R.attr.boxCollapsedPaddingTop,
        R.attr.boxCornerRadiusBottomEnd,
        R.attr.boxCornerRadiusBottomStart,
        R.attr.boxCornerRadiusTopEnd,
        R.attr.boxCornerRadiusTopStart,
        R.attr.boxStrokeColor, R.attr.boxStrokeErrorColor,
        R.attr.boxStrokeWidth, R.attr.boxStrokeWidthFocused,
        R.attr.clearTextEnabled, R.attr.counterEnabled,
        R.attr.counterMaxLength,
        R.attr.counterOverflowTextAppearance,
        R.attr.counterOverflowTextColor,
        R.attr.counterTextAppearance,
        R.attr.counterTextColor, R.attr.endIconCheckable,
        R.attr.endIconContentDescription,
        R.attr.endIconDrawable, R.attr.endIconMode,
        R.attr.endIconTint, R.attr.endIconTintMode,
        R.attr.errorContentDescription, R.attr.errorEnabled,
        R.attr.errorIconDrawable, R.attr.errorIconTint,
        R.attr.errorIconTintMode, R.attr.errorText,
        R.attr.errorTextAppearance, R.attr.errorTextColor,
        R.attr.errorTextEnabled, R.attr.expandedHintEnabled,
        R.attr.helperText, R.attr.helperTextEnabled,
        R.attr.helperTextTextAppearance,
        R.attr.helperTextTextColor,
        R.attr.hintAnimationEnabled, R.attr.hintEnabled,
        R.attr.hintTextAppearance, R.attr.hintTextColor,
        R.attr.label,
        R.attr.passwordToggleContentDescription,
        R.attr.passwordToggleDrawable,
        R.attr.passwordToggleEnabled,
        R.attr.passwordToggleTint,
        R.attr.passwordToggleTintMode,
        R.attr.placeholderText,
        R.attr.placeholderTextAppearance,
        R.attr.placeholderTextColor, R.attr.prefixText,
        R.attr.prefixTextAppearance, R.attr.prefixTextColor,
        R.attr.shapeAppearance,
        R.attr.shapeAppearanceOverlay,
        R.attr.startIconCheckable,
        R.attr.startIconContentDescription,
        R.attr.startIconDrawable, R.attr.startIconTint,
        R.attr.startIconTintMode, R.attr.suffixText,
        R.attr.suffixTextAppearance, R.attr.suffixTextColor
    )

    // Adds two 4-word values into z, folding the result back below MODULUS
    fun add(x: IntArray, y: IntArray, z: IntArray) {
        // Masking with 0xffffffffL reads each word unsigned, and the high 32 bits of each sum
        // carry into the next word.
        val c0 = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL) + 0L
        z[0] = c0.toInt()
        val c1 = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (c0 ushr 32)
        z[1] = c1.toInt()
        val c2 = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (c1 ushr 32)
        z[2] = c2.toInt()
        val c3 = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (c2 ushr 32)
        val top = c3.toInt()
        z[3] = top
        // A carry out of word 3 always forces the fold. Otherwise (top ushr 1) >= 2147483646 holds
        // only for a top word of 4294967292 or more read unsigned, and because && short-circuits,
        // ac.a_2.m1 runs only then.
        if ((c3 ushr 32).toInt() != 0 || (top ushr 1) >= 2147483646 && ac.a_2.m1(z, MODULUS)) {
            addModulusComplement(z)
        }
    }

    /**
     * Adds the words {1,0,0,2} and drops any carry out of word 3. Since MODULUS plus those words
     * is exactly 2^128, this equals subtracting MODULUS modulo 2^128.
     */
    fun addModulusComplement(z: IntArray) {
        val c0 = (z[0].toLong() and 0xffffffffL) + 1L
        z[0] = c0.toInt()
        var carry = c0 shr 32
        // Words 1 and 2 change only when word 0 overflowed, which happens only when it held
        // 0xFFFFFFFF.
        if (carry != 0L) {
            val c1 = carry + (z[1].toLong() and 0xffffffffL)
            z[1] = c1.toInt()
            val c2 = (c1 shr 32) + (z[2].toLong() and 0xffffffffL)
            z[2] = c2.toInt()
            carry = c2 shr 32
        }
        z[3] = ((0xffffffffL and z[3].toLong()) + 2L + carry).toInt()
    }

    /**
     * Dispatches on the first character only. A primitive match wins first, 'V' gives c_2 with
     * null, and '[' recurses on the rest. Anything else is taken as a name between the first and
     * last characters, so "[Ljava/lang/String;" gives a_2 of b_2("java/lang/String"). An empty
     * string throws at representation[0].
     */
    fun typeFromDescriptor(representation: String): sq.l_2 {
        val firstChar = representation[0]
        val primitive = hr.b_2.values().firstOrNull { it.l()[0] == firstChar }
        if (primitive != null) {
            return sq.l_2.c_2(primitive)
        }
        return when (firstChar) {
            'V' -> sq.l_2.c_2(null)
            '[' -> sq.l_2.a_2(typeFromDescriptor(representation.substring(1)))
            else -> {
                if (firstChar == 'L') {
                    representation.endsWith(';')
                }
                sq.l_2.b_2(representation.substring(1, representation.length - 1))
            }
        }
    }

    /**
     * Each call allocates a fresh 8-word scratch array, fills it through ac.a_2.P1 from x and y,
     * then reduces it into z.
     */
    fun multiply(x: IntArray, y: IntArray, z: IntArray) {
        val product = IntArray(8)
        ac.a_2.P1(x, y, product)
        reduce(product, z)
    }

    // Reduces an 8-word product into 4 words
    fun reduce(xx: IntArray, z: IntArray) {
        val x0 = xx[0].toLong() and 0xffffffffL
        val x1 = xx[1].toLong() and 0xffffffffL
        val x2 = xx[2].toLong() and 0xffffffffL
        val x3 = xx[3].toLong() and 0xffffffffL
        val x4 = xx[4]
        val x5 = xx[5]
        val x6 = xx[6]
        val x7 = xx[7].toLong() and 0xffffffffL
        // Words 4..7 lie at multiples of 2^128, which can each be replaced by the words {1,0,0,2};
        // the shl 1 chain t6, t5, t4 supplies the 2 in that fold word by word.
        val t6 = (x6.toLong() and 0xffffffffL) + (x7 shl 1)
        val t5 = (x5.toLong() and 0xffffffffL) + (t6 shl 1)
        val t4 = (x4.toLong() and 0xffffffffL) + (t5 shl 1)
        val c0 = x0 + t4
        z[0] = c0.toInt()
        val c1 = x1 + t5 + (c0 ushr 32)
        z[1] = c1.toInt()
        val c2 = x2 + t6 + (c1 ushr 32)
        z[2] = c2.toInt()
        val c3 = x3 + x7 + (t4 shl 1) + (c2 ushr 32)
        z[3] = c3.toInt()
        reduceCarry(z, (c3 ushr 32).toInt())
    }

    // Folds a carry word back into z until no carry remains
    fun reduceCarry(z: IntArray, carryWord: Int) {
        var remaining = carryWord
        // Each pass adds the carry c as c into word 0 and 2c into word 3, the same {1,0,0,2} fold,
        // and loops only if word 3 overflows again. A carryWord of 0 leaves z untouched.
        while (remaining != 0) {
            val extra = remaining.toLong() and 0xffffffffL
            val c0 = (z[0].toLong() and 0xffffffffL) + extra
            z[0] = c0.toInt()
            var carry = c0 shr 32
            if (carry != 0L) {
                val c1 = carry + (z[1].toLong() and 0xffffffffL)
                z[1] = c1.toInt()
                val c2 = (c1 shr 32) + (z[2].toLong() and 0xffffffffL)
                z[2] = c2.toInt()
                carry = c2 shr 32
            }
            val c3 = (0xffffffffL and z[3].toLong()) + (extra shl 1) + carry
            z[3] = c3.toInt()
            remaining = (c3 shr 32).toInt()
        }
    }

    /**
     * With no active network, hasInternetConnected is false and netType prints as null. The IPv6
     * lookup runs only on a mobile network, and a failed lookup is logged and leaves isIpV6 false.
     */
    fun logConnectionState(context: Context, chatUrl: String, isConnected: Boolean) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val hasInternetConnected = networkInfo?.isConnected == true
        var isIpv6Addr = false
        if (networkInfo?.type == ConnectivityManager.TYPE_MOBILE) {
            try {
                val chatServerAddr = InetAddress.getByName("service.example")
                isIpv6Addr = chatServerAddr is Inet6Address
            } catch (e: Exception) {
                logThrowable(e)
            }
        }
        val connection_state =
            "webSocketConnected - $isConnected" +
                ", internet connected - $hasInternetConnected" +
                ", chatUrl - $chatUrl" +
                ", netType - ${networkInfo?.type?.toString()}" +
                ", isIpV6 - $isIpv6Addr"
        // The state line reaches the log only as the message of a new Throwable given to
        // logThrowable.
        logThrowable(Throwable(connection_state))
    }

    fun square(x: IntArray, z: IntArray) {
        val product = IntArray(8)
        ac.a_2.n2(x, product)
        reduce(product, z)
    }

    // Squares x into z, then squares z again until n squarings are done
    fun squareRepeated(n: Int, x: IntArray, z: IntArray) {
        val product = IntArray(8)
        ac.a_2.n2(x, product)
        reduce(product, z)
        var remaining = n
        // The pre-decrement makes the loop run n - 1 times after the first squaring, so n = 3
        // squares three times and any n of 1 or less still squares once.
        while (--remaining > 0) {
            ac.a_2.n2(z, product)
            reduce(product, z)
        }
    }

    fun subtract(x: IntArray, y: IntArray, z: IntArray) {
        // When ac.a_2.u2 returns nonzero, the words {1,0,0,2} are taken from z, which modulo 2^128
        // equals adding MODULUS; shr keeps a borrow as -1 so that it flows into the higher words.
        if (ac.a_2.u2(x, y, z) != 0) {
            val c0 = (z[0].toLong() and 0xffffffffL) - 1L
            z[0] = c0.toInt()
            var carry = c0 shr 32
            if (carry != 0L) {
                val c1 = carry + (z[1].toLong() and 0xffffffffL)
                z[1] = c1.toInt()
                val c2 = (c1 shr 32) + (z[2].toLong() and 0xffffffffL)
                z[2] = c2.toInt()
                carry = c2 shr 32
            }
            z[3] = ((0xffffffffL and z[3].toLong()) - 2L + carry).toInt()
        }
    }

    /**
     * Mirrors typeFromDescriptor. a_2 becomes '[' plus its element, c_2 gives its value's l() or
     * "V" when that value is null, and b_2 is wrapped as L...;.
     */
    fun descriptorOf(type: sq.l_2): String {
        return when (type) {
            is sq.l_2.a_2 -> "[" + descriptorOf(type.a)
            is sq.l_2.c_2 -> type.a?.l() ?: "V"
            is sq.l_2.b_2 -> "L" + type.a + ";"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The options travel to CameraActivity as intent extras built by cameraInitData.toBundle().
     */
    override fun newCameraIntent(activity: ComponentActivity, cameraInitData: ImagePickerOptions): Intent {
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtras(cameraInitData.toBundle())
        return intent
    }

    override fun d(): Any? {
        return h9_2.b.d().h()
    }

    fun lockAndRelease(value: Int) {
        synchronized(this) {
            return
        }
    }

    /**
     * Any value outside 0..3, negative ones included, maps to "Invalid".
     */
    fun capitalizationName(value: Int): String {
        return when (value) {
            0 -> "None"
            1 -> "Characters"
            2 -> "Words"
            3 -> "Sentences"
            else -> "Invalid"
        }
    }

    override fun b(value: pn.a_2): Any {
        return value
    }
}
