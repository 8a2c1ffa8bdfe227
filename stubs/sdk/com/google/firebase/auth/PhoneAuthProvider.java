// Stand-in for Firebase Auth (PhoneAuthProvider), written for this project with only the members the app calls.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

/**
 * Phone sign-in without Firebase's servers. verifyPhoneNumber "sends" a 6-digit code into
 * StandInSmsInbox and then calls onCodeSent on the main thread; a number that is not "+" and 8 to
 * 15 digits gets onVerificationFailed with FirebaseAuthInvalidCredentialsException instead.
 * Codes are never auto-retrieved, so onVerificationCompleted is not called here.
 */
public final class PhoneAuthProvider {
    private PhoneAuthProvider() {
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty() || smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("A verification id and an SMS code are both needed");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String phone = options.phoneNumber.replaceAll("[\\s()-]", "");
        Handler main = new Handler(Looper.getMainLooper());
        if (!phone.matches("\\+[0-9]{8,15}")) {
            FirebaseAuthInvalidCredentialsException e = new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.");
            main.post(() -> callbacks.onVerificationFailed(e));
            return;
        }
        String verificationId = StandInSmsInbox.send(phone);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    /** Handed to onCodeSent; passing it back in the options sends a fresh code. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
