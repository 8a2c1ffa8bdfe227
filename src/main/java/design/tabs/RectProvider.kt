/*
 * A factory lambda that creates a new, empty Rect on each call.
 */
package design.tabs

import android.graphics.Rect

internal val RectProvider: () -> Rect = { Rect() }
