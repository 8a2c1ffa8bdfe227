/*
 * Wraps one access token as an auth credential that can be copied and written to a Parcel under
 * index 1.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;

import validation.Checks;

import creators.GithubAuthCredentialCreator;

public class GithubAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new GithubAuthCredentialCreator();
    public String a;

    public GithubAuthCredential(String accessToken) {
        // The token is checked before it is assigned, so a newly constructed credential starts out
        // holding a non-empty token.
        Checks.checkNotEmpty(accessToken);
        this.a = accessToken;
    }

    @Override
    public final AuthCredential G0() {
        // Copies by building a new credential from the same token, which runs the constructor
        // check again.
        return new GithubAuthCredential(this.a);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.a, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
