/*
 * Carries one notice's fields across intents as a Parcelable. writeToParcel and createFromParcel
 * must read and write the same fields in the same order, or every later field is read from the
 * wrong bytes.
 */
package com.tortario.qandateacher.presentation.notice

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class NoticeUiModel(
    var id: Int,
    val title: String?,
    val content: String?,
    val createdAt: Instant,
    val important: Boolean?,
    val updatedAt: Instant
) : Parcelable {
    /**
     * The no-argument form gives id 0, null texts and importance, and the current time for both
     * timestamps.
     */
    constructor() : this(0, null, null, Clock.System.now(), null, Clock.System.now())

    // Timestamps are stored as whole epoch seconds.
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(title)
        writeString(content)
        writeLong(createdAt.epochSeconds)
        // A nullable Boolean is written as a presence flag followed by the value. null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        if (important == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (important) 1 else 0)
        }
        writeLong(updatedAt.epochSeconds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NoticeUiModel> {
        override fun createFromParcel(parcel: Parcel): NoticeUiModel {
            // Fields are read back in the written order: id, title, content, createdAt, importance
            // flag and value, updatedAt.
            return NoticeUiModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                Instant.fromEpochSeconds(parcel.readLong()),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // This second int is read only when the flag was nonzero, which matches the
                    // one-int form written for null.
                    parcel.readInt() != 0
                },
                Instant.fromEpochSeconds(parcel.readLong())
            )
        }

        override fun newArray(size: Int): Array<NoticeUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
