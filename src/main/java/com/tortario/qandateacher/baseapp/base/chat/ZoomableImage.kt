/*
 * Carries an image URL and label between Android components as a Parcelable, writing and reading
 * both nullable strings in the same order.
 */
package com.tortario.qandateacher.baseapp.base.chat

import android.os.Parcel
import android.os.Parcelable

data class ZoomableImage(val url: String?, val label: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(url)
            writeString(label)
        }
    }

    class Creator : Parcelable.Creator<ZoomableImage> {
        /**
         * Reads the fields in the order writeToParcel wrote them; changing the order on one side
         * alone swaps url and label.
         */
        override fun createFromParcel(parcel: Parcel): ZoomableImage =
            ZoomableImage(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ZoomableImage?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZoomableImage> = Creator()
    }
}
