/*
 * Returns the registrar's components, built by short-named helpers from the "fire-core-ktx" label
 * and a version string.
 */
package com.google.firebase.ktx

import androidx.annotation.Keep
import f.h.a.d.a
import f.h.b.q.d
import f.h.b.q.h

@Keep
class FirebaseCommonKtxRegistrar : h {
    override fun getComponents(): List<d<*>> {
        return b0.b.q.b.a.E(a.j("fire-core-ktx", "19.5.0"));
    }
}
