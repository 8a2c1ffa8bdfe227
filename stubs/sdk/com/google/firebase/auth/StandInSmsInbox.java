// Part of the stand-in for Firebase Auth written for this project (not a Firebase class): where
// the stand-in's "sent" SMS codes go, so a person or a test can read them.
package com.google.firebase.auth;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** In-memory SMS codes by verification id; each code is also logged under the tag "SmsInbox". */
public final class StandInSmsInbox {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String[]> SENT = new HashMap<>();
    private static final Map<String, String> LAST_CODE = new HashMap<>();

    private StandInSmsInbox() {
    }

    /** The latest code sent to phoneNumber (as passed to verifyPhoneNumber, spaces and dashes removed), or null. */
    public static synchronized String lastCodeSentTo(String phoneNumber) {
        return LAST_CODE.get(phoneNumber);
    }

    static synchronized String send(String phone) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        String verificationId = "verification-" + Long.toHexString(RANDOM.nextLong());
        SENT.put(verificationId, new String[] {phone, code});
        LAST_CODE.put(phone, code);
        Log.i("SmsInbox", "SMS to " + phone + ": your verification code is " + code);
        return verificationId;
    }

    /** The phone number the code was sent to, or null when the id is unknown or the code differs. */
    static synchronized String check(String verificationId, String code) {
        String[] sent = SENT.get(verificationId);
        return sent != null && sent[1].equals(code) ? sent[0] : null;
    }
}
