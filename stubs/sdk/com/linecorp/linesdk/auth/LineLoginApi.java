// Stand-in for the LINE SDK (LineLoginApi), written for this project with only the members the app calls.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

/**
 * LINE login without the LINE app or LINE's servers. getLoginIntent signs in a local stand-in
 * account (one per install) and returns an Intent for ACTION_LOGIN in the caller's own package
 * that already carries the token "line-token-&lt;account&gt;-&lt;nonce&gt;": the stand-in login
 * screen's answer is that same Intent, so delivering it back as the activity result's data
 * finishes the login. A null Intent, or one without a token, reads as CANCEL.
 */
public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.STAND_IN_LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private static final SecureRandom RANDOM = new SecureRandom();

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) {
            scopes.add(scope.getCode());
        }
        return new Intent(ACTION_LOGIN)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putStringArrayListExtra(EXTRA_SCOPES, scopes)
                .putExtra(EXTRA_ACCESS_TOKEN, "line-token-" + account(context) + "-" + hex(8));
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String token = intent == null ? null : intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null || token.isEmpty()) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)));
    }

    private static String account(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("line-sdk-stand-in", Context.MODE_PRIVATE);
        String account = prefs.getString("account", null);
        if (account == null) {
            account = hex(6);
            prefs.edit().putString("account", account).apply();
        }
        return account;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.ROOT, "%02x", x));
        }
        return s.toString();
    }
}
