/*
 * Reports the name "fire-perf-ktx" with version "19.1.1" to Firebase as one library version
 * component, returned from getComponents.
 */
package com.google.firebase.perf.ktx

import androidx.annotation.Keep
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

@Keep
class FirebasePerfKtxRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> {
        return listOf(LibraryVersionComponent.create("fire-perf-ktx", "19.1.1"))
    }
}
