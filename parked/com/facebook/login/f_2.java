/*
 * Dialog button listener that dispatches on tag a. Tag 0 rebuilds the DeviceAuthDialog content
 * with t(false), installs it on the dialog t0 when one exists, and restarts a stored request I0
 * through A. Any other tag asks the splash view model to retry, the same action as tag 12 in d_2.
 */
package com.facebook.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.tortario.qandateacher.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 implements DialogInterface.OnClickListener {

    public final int a;

    public final Object b;

    public f_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.a) {
            case 0:
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.b;
                int i1 = DeviceAuthDialog.J0;
                Intrinsics.checkNotNullParameter(deviceAuthDialog, "this$0");
                View contentView = deviceAuthDialog.t(false);
                Dialog dialog = deviceAuthDialog.t0;
                // If t0 is null the newly built view is dropped, but the stored request is still
                // restarted below.
                if (dialog != null) {
                    dialog.setContentView(contentView);
                }
                LoginClient.Request request = deviceAuthDialog.I0;
                // With no stored request nothing is restarted, and the click ends after the view
                // swap.
                if (request != null) {
                    deviceAuthDialog.A(request);
                    return;
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.b;
                int i2 = SplashActivity.MARKER;
                splashActivity.getViewModel().retry();
                return;
        }
    }
}
