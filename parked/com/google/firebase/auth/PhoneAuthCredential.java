/*
 * Holds the parts of a phone sign-in credential: a verification id and its code, session info, a
 * temporary proof, an enrollment id, and two flags. The constructor checks that the parts form one
 * of the accepted combinations before it stores them. The static factory and both copy methods
 * build their results through that constructor, so the same check covers them. writeToParcel
 * writes all seven fields in field order under indices 1 to 7.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelWriter;

import validation.Checks;

import creators.PhoneAuthCredentialCreator;

public class PhoneAuthCredential extends AuthCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
    public String a;
    public String b;
    public boolean c;
    public String d;
    public boolean e;
    public String f;
    public String g;

    public PhoneAuthCredential(String verificationId, String smsCode, boolean instantVerification, String sessionInfo, boolean autoRetrieved, String temporaryProof, String enrollmentId) {
        // Valid with either an instant verification (session info or enrollment id, not both),
        // a verification id with its code, or session info with a temporary proof.
        boolean valid = instantVerification && !TextUtils.isEmpty(sessionInfo) && TextUtils.isEmpty(enrollmentId)
                || instantVerification && TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(enrollmentId)
                || !TextUtils.isEmpty(verificationId) && !TextUtils.isEmpty(smsCode)
                || !TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(temporaryProof);
        // Example: verificationId "v1" and smsCode "123456", with every other value null or false,
        // pass on the third clause. With instantVerification true and both sessionInfo and
        // enrollmentId set, the first two clauses fail, so the values pass only through the third
        // or fourth clause. TextUtils.isEmpty treats null as empty.
        Checks.checkArgument("Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.", valid);
        this.a = verificationId;
        this.b = smsCode;
        this.c = instantVerification;
        this.d = sessionInfo;
        this.e = autoRetrieved;
        this.f = temporaryProof;
        this.g = enrollmentId;
    }

    public static PhoneAuthCredential H0(String verificationId, String smsCode) {
        // Only the verification-id-and-code clause can succeed here, because the other inputs are
        // false or null, so both arguments must be non-empty; the result is flagged as
        // auto-retrieved.
        return new PhoneAuthCredential(verificationId, smsCode, false, (String) null, true, (String) null, (String) null);
    }

    @Override
    public final AuthCredential G0() {
        return new PhoneAuthCredential(this.a, this.b, this.c, this.d, this.e, this.f, this.g);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns a fresh instance built by the constructor instead of calling Object.clone, so
        // the copy is validated again and refers to the same strings.
        return new PhoneAuthCredential(this.a, this.b, this.c, this.d, this.e, this.f, this.g);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.a, false);
        ParcelWriter.writeString(parcel, 2, this.b, false);
        ParcelWriter.writeBoolean(parcel, 3, this.c);
        ParcelWriter.writeString(parcel, 4, this.d, false);
        ParcelWriter.writeBoolean(parcel, 5, this.e);
        ParcelWriter.writeString(parcel, 6, this.f, false);
        ParcelWriter.writeString(parcel, 7, this.g, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
