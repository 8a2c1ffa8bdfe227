// Stand-in for androidx.security:security-crypto's MasterKey (the library is not in the build, and
// Robolectric has no AndroidKeyStore to hold a real key). Only the members the app calls.
package androidx.security.crypto

import android.content.Context

class MasterKey private constructor() {
    enum class KeyScheme { AES256_GCM }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun setKeyScheme(@Suppress("UNUSED_PARAMETER") keyScheme: KeyScheme): Builder = this
        fun build(): MasterKey = MasterKey()
    }
}
