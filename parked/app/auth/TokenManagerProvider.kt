/*
 * Lazily builds one shared provider whose manager is replaceable after construction.
 */
package app.auth

import app.auth.h_2
import app.auth.i_2

class TokenManagerProvider(
    var manager: h_2 = i_2.e.value as i_2
) {
    companion object {
        val instance by lazy { TokenManagerProvider() }
    }
}
