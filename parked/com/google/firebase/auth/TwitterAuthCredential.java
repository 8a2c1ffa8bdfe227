/*
 * Holds a token and a secret as an auth credential that can be copied and written to a Parcel
 * under indices 1 and 2.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;

import validation.Checks;

import creators.TwitterAuthCredentialCreator;

public class TwitterAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new TwitterAuthCredentialCreator();
    public String a;
    public String b;

    public TwitterAuthCredential(String token, String secret) {
        // Each value is passed to Checks.checkNotEmpty just before it is assigned: the token
        // first, then the secret.
        Checks.checkNotEmpty(token);
        this.a = token;
        Checks.checkNotEmpty(secret);
        this.b = secret;
    }

    @Override
    public final AuthCredential G0() {
        // The copy reuses both strings and passes them through the same two checks.
        return new TwitterAuthCredential(this.a, this.b);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.a, false);
        ParcelWriter.writeString(parcel, 2, this.b, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
