// Stand-in for Firebase Auth (PhoneAuthOptions), written for this project with only the members the app calls.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

/** What PhoneAuthProvider.verifyPhoneNumber sends and whom it tells. */
public final class PhoneAuthOptions {
    final FirebaseAuth auth;
    final String phoneNumber;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    final PhoneAuthProvider.ForceResendingToken forceResendingToken;

    private PhoneAuthOptions(Builder b) {
        auth = b.auth;
        phoneNumber = b.phoneNumber;
        callbacks = b.callbacks;
        forceResendingToken = b.forceResendingToken;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static final class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
        private PhoneAuthProvider.ForceResendingToken forceResendingToken;

        private Builder(FirebaseAuth auth) {
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /** No SMS is auto-retrieved here, so the timeout is never reached. */
        public Builder setTimeout(Long timeout, TimeUnit unit) {
            return this;
        }

        /**
         * The activity is ignored in this stub, whereas in Firebase it scopes the callbacks to
         * that activity and hosts any reCAPTCHA check.
         */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            this.forceResendingToken = token;
            return this;
        }

        public PhoneAuthOptions build() {
            if (auth == null || phoneNumber == null || callbacks == null) {
                throw new NullPointerException("PhoneAuthOptions needs the FirebaseAuth, a phone number and callbacks");
            }
            return new PhoneAuthOptions(this);
        }
    }
}
