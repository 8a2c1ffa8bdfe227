package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorContentBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final RetryErrorBinding includedLayout;

    public final TextView errorMessage;

    public String message;

    public abstract void setMessage(String str);

    /**
     * The 1 passed up matches the implementation, whose F reacts only to local field id 0, the
     * included retry layout.
     */
    public ErrorContentBinding(Object obj, View view, RetryErrorBinding retryErrorBinding, TextView textView) {
        super(1, view, obj);
        this.includedLayout = retryErrorBinding;
        this.errorMessage = textView;
    }


}
