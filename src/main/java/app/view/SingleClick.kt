package app.view

import android.view.View

/** A click listener that ignores taps within a second of the last handled one. */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 1000L) {
            lastClickTime = now
            onClick(it)
        }
    }
}
