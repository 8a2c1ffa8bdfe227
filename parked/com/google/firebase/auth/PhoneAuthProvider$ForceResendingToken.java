/*
 * A parcelable marker with no fields; writing it produces only an empty object frame.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import parcel.ParcelWriter;

import creators.ForceResendingTokenCreator;

public class PhoneAuthProvider$ForceResendingToken extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PhoneAuthProvider$ForceResendingToken> CREATOR = new ForceResendingTokenCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that finishObject needs to close the frame, even
        // when nothing is written between the two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.finishObject(parcel, start);
    }
}
