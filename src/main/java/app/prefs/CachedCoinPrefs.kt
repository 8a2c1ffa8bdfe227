/*
 * Preference store that caches a coin balance along with an expiry time, in epoch milliseconds,
 * set three hours after the balance is cached.
 */
package app.prefs

import android.content.Context
import java.util.Calendar

class CachedCoinPrefs(context: Context) : PrefsStore(context, "cached_my_coin") {

    fun cacheCoin(coin: Long) {
        setLong(this, "coin", coin)

        val calendar = Calendar.getInstance().apply {
            add(Calendar.HOUR_OF_DAY, 3)
        }
        val expiredAt = calendar.time
        setLong(this, "expiredAt", expiredAt?.time ?: 0)

        prefs.getLong("coin", 0)
    }
}
