// Stand-in for Firebase Auth (FirebaseAuthInvalidCredentialsException), written for this project with only the members the app calls.
package com.google.firebase.auth;

/** A malformed phone number, or an SMS code that does not match. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
