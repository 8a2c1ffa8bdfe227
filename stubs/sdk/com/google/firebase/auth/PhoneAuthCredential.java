// Stand-in for Firebase Auth (PhoneAuthCredential), written for this project with only the members the app calls.
package com.google.firebase.auth;

/** A verification id together with the SMS code the user typed. */
public final class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
