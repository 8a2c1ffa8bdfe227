// Stand-in for the Naver login SDK (DownloadBanner), written for this project with only the members the app calls.
package com.navercorp.nid.oauth.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The banner the Naver login screen shows when the Naver app is missing. The app's shared click
 * listeners (merged with the SDK's) call its close action [a] and read [c].
 */
class DownloadBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Closes the banner: it is hidden and takes no space. */
    fun a() {
        visibility = GONE
    }

    companion object {
        /** Read by those listeners before acting; nothing depends on its value. */
        const val c: Int = 0
    }
}
