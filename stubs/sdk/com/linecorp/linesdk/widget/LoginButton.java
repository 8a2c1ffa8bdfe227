// Stand-in for the LINE SDK (LoginButton), written for this project with only the members the app calls.
package com.linecorp.linesdk.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;

import java.util.Collections;

/**
 * LINE's login button. The app's shared click listeners (merged with the SDK's) call its two click
 * bodies: d is the button's own click, e runs an outer listener first and then that click.
 */
public class LoginButton extends Button {
    /** Request code the button starts the login screen with. */
    public static final int REQUEST_CODE = 1;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the stand-in LINE login for the hosting Activity; elsewhere it does nothing. */
    public static void d(LoginButton button, View view) {
        Context context = button.getContext();
        if (context instanceof Activity) {
            LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                    .scopes(Collections.singletonList(Scope.PROFILE))
                    .build();
            ((Activity) context).startActivityForResult(LineLoginApi.getLoginIntent(context, "", params), REQUEST_CODE);
        }
    }

    public static void e(LoginButton button, View.OnClickListener outer, View view) {
        if (outer != null) {
            outer.onClick(view);
        }
        d(button, view);
    }
}
