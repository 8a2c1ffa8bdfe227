/*
 * Activity-result callback that dispatches on tag a. Tag 0 forwards the ActivityResult unchanged
 * to a captured Kotlin function. Any other tag treats the result as a map for HelpActivity and
 * classifies it through z2.m into a TransportKind. Depending on that kind it opens the image
 * picker, sends the user to this app's settings and cancels the pending file callback, or does
 * nothing.
 */
package com.facebook.login;

import failure.Failures;
import logging.Logger;
import network.TransportKind;
import outcome.Done;
import outcome.Outcomes;
import app.chat.report.ToastUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.ui.platform.z2;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.support.help.HelpActivity;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class k_2 implements ActivityResultCallback {

    public final int a;

    public final Object b;

    public k_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.a) {
            case 0:
                Function1 function1 = (Function1) this.b;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = m_2.Y;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(activityResult);
                return;
            default:
                HelpActivity helpActivity = (HelpActivity) this.b;
                // The result arrives untyped and this case casts it to Map, so any other type
                // throws ClassCastException.
                Map map = (Map) obj;
                int i2 = HelpActivity.MARKER;
                Intrinsics.checkNotNullParameter(helpActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "result");
                TransportKind state = z2.m(helpActivity, map);
                if (Intrinsics.areEqual(state, TransportKind.Cellular.instance)) {
                    try {
                        // Opens the picker for images in external storage; the chosen image is
                        // delivered to pickImageLauncher's own callback, not to this one.
                        helpActivity.pickImageLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("vnd.android.cursor.dir/image"));
                        return;
                    } catch (ActivityNotFoundException e2) {
                        Logger.instance.error(e2);
                        ToastUtils.showToastForActivity(helpActivity, R.string.error_retry);
                        return;
                    }
                } else if (Intrinsics.areEqual(state, TransportKind.Wifi.instance)) {
                    Object result;
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Targets this app's own details screen through a package: URI built from
                        // getPackageName.
                        intent.setData(Uri.parse("package:" + helpActivity.getPackageName()));
                        helpActivity.startActivity(intent);
                        result = Done.INSTANCE;
                    } catch (Throwable e3) {
                        // A failure to start the settings screen is wrapped as a failure outcome
                        // rather than thrown, so the fallback below can still run.
                        result = Failures.create(e3);
                    }
                    Throwable error = Outcomes.exceptionOrNull(result);
                    if (error != null) {
                        Logger.instance.error(error);
                        // Falls back to the general application list when the details screen could
                        // not be opened.
                        helpActivity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                    }
                    ValueCallback<Uri[]> valueCallback = helpActivity.filePathCallback;
                    if (valueCallback != null) {
                        // The pending file callback gets a null answer so whoever waits on it
                        // receives an empty result, and the field is then cleared so it cannot be
                        // answered twice.
                        valueCallback.onReceiveValue(null);
                    }
                    helpActivity.filePathCallback = null;
                    return;
                } else if (Intrinsics.areEqual(state, TransportKind.Ethernet.instance)) {
                    return;
                } else {
                    return;
                }
        }
    }
}
