/*
 * Declares the data-binding holder for the retry-error layout. It holds the retry button, icon,
 * error-log scroll view, title and sub-title texts, plus the message string that the
 * implementation's setMessage updates. getMessage returns the stored value without requesting a
 * rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RetryErrorBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final MaterialButton btnRetry;

    public final ImageView ivIcon;

    public final ScrollView svErrorLog;

    public final TextView tvErrorSubTitle;

    public final TextView tvErrorTitle;

    protected String mMessage;

    public abstract void setMessage(String str);

    public String getMessage() {
        return mMessage;
    }

    /**
     * The views come in the order of their field names: button, icon, log, sub-title, title.
     * Callers must pass them in that order.
     */
    public RetryErrorBinding(Object obj, View view, MaterialButton materialButton, ImageView imageView, ScrollView scrollView, TextView textView, TextView textView2) {
        // Zero observable fields are registered, so the implementation has no field change to
        // react to.
        super(obj, view, 0);
        this.btnRetry = materialButton;
        this.ivIcon = imageView;
        this.svErrorLog = scrollView;
        this.tvErrorSubTitle = textView;
        this.tvErrorTitle = textView2;
    }


}
