// Stand-in for Firebase Auth (AuthCredential), written for this project with only the members the app calls.
package com.google.firebase.auth;

/** Proof of identity that FirebaseAuth.signInWithCredential accepts. */
public abstract class AuthCredential {
    AuthCredential() {
    }
}
