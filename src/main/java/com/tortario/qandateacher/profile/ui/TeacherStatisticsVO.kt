/*
 * Statistics passed between screens as a Parcelable, including to StatisticsActivity.
 * writeToParcel and CREATOR must list the fields in the same order, because a parcel is read back
 * purely by position.
 */
package com.tortario.qandateacher.profile.ui

import android.os.Parcel
import android.os.Parcelable
import app.model2.SatisfactionSummary
import app.model2.SpecialtySubject

data class TeacherStatisticsVO(
    val accumulatedAnswerCount: Int,
    val didLike: Boolean,
    val didReject: Boolean,
    val likeCount: Int,
    val satisfactionSummary: SatisfactionSummary,
    val specialtySubject: SpecialtySubject?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeacherStatisticsVO> {
            // Reads match the write order exactly. Swapping any two reads would put values into
            // the wrong fields or break the Serializable casts.
            override fun createFromParcel(parcel: Parcel) = TeacherStatisticsVO(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readSerializable() as SatisfactionSummary,
                parcel.readSerializable() as SpecialtySubject?
            )

            override fun newArray(size: Int): Array<TeacherStatisticsVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here has a matching read in createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accumulatedAnswerCount)
        dest.writeInt(if (didLike) 1 else 0)
        dest.writeInt(if (didReject) 1 else 0)
        dest.writeInt(likeCount)
        dest.writeSerializable(satisfactionSummary)
        dest.writeSerializable(specialtySubject)
    }
}
