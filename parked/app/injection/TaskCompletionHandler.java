/*
 * Completion callback for asynchronous tasks, with two behaviours selected by kind. For SMS
 * sign-in it reads the phone number from the AuthResult user. It stores that number and posts
 * Verified on the view model only when the task succeeded and the number is non-empty. Every other
 * outcome, including an exception, posts an error state. Loading is then cleared. The other branch
 * reads a string push token from a successful task and passes it to Adjust with the App as
 * context.
 */
package app.injection;

import app.session.w_2;

import ap.r_2;

import com.adjust.sdk.Adjust;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzx;
import com.tortario.login.presentation.sms.LoginSmsViewModel;
import com.tortario.qandateacher.App;

import np.k_2;

public final class TaskCompletionHandler implements fa.d_2 {
    public final int kind;

    /**
     * A LoginSmsViewModel when kind is 0 and an App otherwise. Each branch casts it without
     * checking.
     */
    public final Object target;

    public TaskCompletionHandler(int i, Object obj) {
        kind = i;
        target = obj;
    }


    @Override
    public void a(fa.i_2 task) {
        // Kind 0 handles the SMS sign-in result, any other kind hands the push token to Adjust.
        switch (kind) {
            case 0:
                LoginSmsViewModel this_a = (LoginSmsViewModel) target;
                k_2.f(this_a, "this$0");
                k_2.f(task, "task");
                try {
                    AuthResult result = (AuthResult) task.i();
                    zzx user;
                    String phoneNumber;
                    // A null result or null user leaves phoneNumber null, which leads to the error
                    // state below.
                    if (result != null && (user = result.q0()) != null) {
                        phoneNumber = user.b.a;
                    } else {
                        phoneNumber = null;
                    }
                    // Success alone is not enough. For example, a successful task whose user has
                    // an empty number still posts the error.
                    if (task.m() && phoneNumber != null && phoneNumber.length() != 0) {
                        k_2.f(phoneNumber, "<set-?>");
                        this_a.phoneNumber = phoneNumber;
                        this_a.mutableState.k(VerificationState.Verified.INSTANCE);
                    } else
                        this_a.mutableState.k(
                                new VerificationState.Error(SmsVerificationException.TimeoutException2.INSTANCE));
                } catch (Exception e) {
                    // Any exception while reading the result also ends in the same error state and
                    // is passed to iu.a_2.a.c.
                    this_a.mutableState.k(
                            new VerificationState.Error(SmsVerificationException.TimeoutException2.INSTANCE));
                    iu.a_2.a.c(e);
                }
                r_2 unit = r_2.a;
                // This runs after the success, error and exception paths alike, so loading is
                // always cleared.
                this_a.mutableLoading.k(Boolean.FALSE);
                break;
            default:
                App this_b = (App) this.target;
                int i = App.DEFAULT_FLAG;
                k_2.f(this_b, "this$0");
                k_2.f(task, "task");
                // When the task did not succeed, the callback does nothing at all.
                if (task.m()) {
                    Object token;
                    try {
                        // A thrown error is caught and turned into a value by w_2.r, so this
                        // callback never throws here.
                        token = (String) task.i();
                    } catch (Throwable th) {
                        token = w_2.r(th);
                    }
                    // A failure wrapper means the token could not be read.
                    if (!(token instanceof ap.k_2.a_2)) {
                        Adjust.setPushToken((String) token, this_b);
                    }
                }
                break;
        }
    }
}
