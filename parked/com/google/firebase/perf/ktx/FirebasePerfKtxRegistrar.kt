package com.google.firebase.perf.ktx

import androidx.annotation.Keep
import f.h.a.d.a
import f.h.b.q.d
import f.h.b.q.h

@Keep
class FirebasePerfKtxRegistrar : h {
    override fun getComponents(): List<d<*>> {
        return b0.b.q.b.a.E(a.j("fire-perf-ktx", "19.1.1"))
    }
}
