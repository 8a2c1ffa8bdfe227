// Stand-in for Firebase Auth (AuthResult), written for this project with only the members the app calls.
package com.google.firebase.auth;

/** Result of a sign-in. */
public interface AuthResult {
    FirebaseUser getUser();
}
