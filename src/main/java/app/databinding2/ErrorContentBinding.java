/*
 * Declares the data-binding holder for the error screen: it exposes the included retry-error
 * binding and the contact text view, and holds the message string that the implementation passes
 * down to the included layout. The inflate method builds the concrete implementation from the
 * error layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public abstract class ErrorContentBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final RetryErrorBinding includedLayout;

    public final TextView tvContact;

    protected String mMessage;

    public abstract void setMessage(String str);

    public String getMessage() {
        return mMessage;
    }

    /**
     * The 1 passed up matches the implementation, whose onFieldChange reacts only to local field
     * id 0, the included retry layout.
     */
    public ErrorContentBinding(Object obj, View view, RetryErrorBinding retryErrorBinding, TextView textView) {
        super(obj, view, 1);
        this.includedLayout = retryErrorBinding;
        this.tvContact = textView;
    }

    public static ErrorContentBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must add the
        // returned root to a hierarchy itself.
        return new ErrorContentBindingImpl(null, inflater.inflate(R.layout.actv_error, null, false));
    }
}
