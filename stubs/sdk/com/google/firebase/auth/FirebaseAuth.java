// Stand-in for Firebase Auth (FirebaseAuth), written for this project with only the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Phone sign-in against StandInSmsInbox instead of Firebase's servers. The signed-in user's uid
 * is the first 28 hex digits of SHA-256 of the phone number, so one number is always one user.
 */
public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private String languageCode;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Language of the SMS text; the stand-in's SMS is in English either way. */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** A completed Task: the user, or FirebaseAuthInvalidCredentialsException for a wrong code. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof PhoneAuthCredential)) {
            return Tasks.forException(new FirebaseAuthException(
                    "ERROR_OPERATION_NOT_ALLOWED", "Only phone sign-in is available in this build."));
        }
        PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
        String phone = StandInSmsInbox.check(phoneCredential.verificationId, phoneCredential.smsCode);
        if (phone == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid."));
        }
        FirebaseUser user = new FirebaseUser(uidOf(phone), phone);
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(() -> user);
    }

    private static String uidOf(String phone) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(phone.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
