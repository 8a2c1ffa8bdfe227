/*
 * Wraps one server auth code as an auth credential that can be copied and written to a Parcel
 * under index 1.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;

import validation.Checks;

import creators.PlayGamesAuthCredentialCreator;

public class PlayGamesAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<PlayGamesAuthCredential> CREATOR = new PlayGamesAuthCredentialCreator();
    /**
     * Because the field is final, the code checked by the constructor cannot be replaced after
     * construction.
     */
    public final String a;

    public PlayGamesAuthCredential(String serverAuthCode) {
        Checks.checkNotEmpty(serverAuthCode);
        this.a = serverAuthCode;
    }

    @Override
    public final AuthCredential G0() {
        // Copies through the constructor, so the copy repeats the non-empty check on the same
        // code.
        return new PlayGamesAuthCredential(this.a);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.a, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
