package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RetryErrorBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final MaterialButton retryButton;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The last value given to setMessage. The implementation reads it on each rebind.
     */
    public String message;

    public abstract void setMessage(String str);

    /**
     * The first TextView becomes titleText and the second becomes subtitleText. Callers must pass
     * them in that order.
     */
    public RetryErrorBinding(Object obj, View view, MaterialButton materialButton, TextView textView, TextView textView2) {
        super(0, view, obj);
        this.retryButton = materialButton;
        this.titleText = textView;
        this.subtitleText = textView2;
    }


}
