/*
 * Dialog that lists selectable options in a RecyclerView through OptionAdapter, with a title, a
 * message and optional positive and negative buttons, inflated from dialog_select_option. Each
 * constructor sets the display flags and builds a one-shot pre-draw listener before calling
 * initView, which registers that listener. On the first draw pass the listener caps the list's
 * height, so a long option list scrolls inside the dialog. showCheck, useBackground and
 * checkBoxCallback are public fields that OptionAdapter reads each time it binds a row.
 */
package app.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.PopupOptions;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout;

import java.util.ArrayList;
import java.util.List;

public final class SelectOptionDialog extends CallbackDialog {

    public static final int TYPE_SELECT = 0;
    /**
     * OptionAdapter reads this at bind time and passes it on to a row only when it is false.
     */
    public boolean showCheck;
    public boolean useBackground;
    public CheckBoxLayout.CheckBoxListener checkBoxCallback;
    /**
     * Must be assigned before initView, because initView registers whatever this field holds at
     * that moment.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public RecyclerView recyclerView;
    public List<CheckBoxItem> options;
    public TextView titleView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView messageView;

    /**
     * No PopupOptions listener is passed, so the show and click notifications are off.
     */
    public SelectOptionDialog(ContextWrapper contextWrapper, ArrayList options) {
        super(contextWrapper, null);
        showCheck = true;
        useBackground = true;
        // Caps the option list at 300dp
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // Unit 1 is dip. At a density of 2.0 the cap is 600 px: a list measuring 900 px is
                // cut to 600 and scrolls, while one at 400 px keeps its height.
                int maxHeight = (int) TypedValue.applyDimension(1, 300.0f, context.getResources().getDisplayMetrics());
                // The listener removes itself on its first call, so the cap is applied once and
                // later growth of the list is not capped again.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                int measuredHeight = recyclerView.getMeasuredHeight();
                // The cast requires the RecyclerView's parent in dialog_select_option to be a
                // LinearLayout, otherwise it throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                if (measuredHeight > maxHeight) {
                    layoutParams.height = maxHeight;
                    recyclerView.setLayoutParams(layoutParams);
                }
                // Returning true lets the current draw go ahead. A new height takes effect on the
                // next layout pass.
                return true;
            }
        };
        initView(contextWrapper, options);
    }

    /**
     * Same setup as the ContextWrapper constructor, except that the given PopupOptions listener
     * receives the show and click notifications.
     */
    public SelectOptionDialog(Context context, ArrayList options, PopupOptions listener) {
        super(context, listener);
        showCheck = true;
        useBackground = true;
        // Caps the option list at 300dp
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                int maxHeight = (int) TypedValue.applyDimension(1, 300.0f, context.getResources().getDisplayMetrics());
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                int measuredHeight = recyclerView.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                if (measuredHeight > maxHeight) {
                    layoutParams.height = maxHeight;
                    recyclerView.setLayoutParams(layoutParams);
                }
                return true;
            }
        };
        initView(context, options);
    }

    public final void initView(Context context, ArrayList options) {
        // The adapter receives this same list object.
        this.options = options;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_option, null);
        titleView = contentView.findViewById(R.id.txtv_title);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        negativeButton = contentView.findViewById(R.id.btn_negative);
        positiveButton = contentView.findViewById(R.id.btn_positive);
        messageView = contentView.findViewById(R.id.txtv_message);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setScrollbarFadingEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(new OptionAdapter(this, context, options));

        // The listener fires only when the list is about to be drawn, which happens after show.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @Override
    public final void setTitle(int i) {
        titleView.setText(i);
        titleView.setVisibility(View.VISIBLE);
    }

    public final void setTitleText(String text) {
        if (text != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }


    public final void setNegativeButton(String text) {
        if (text != null) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            // Each call installs a new listener that only dismisses, and callers cannot supply
            // their own.
            negativeButton.setOnClickListener(v -> dismiss());
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    public final void setPositiveButton(String text, View.OnClickListener listener) {
        if (text != null) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            // A null listener leaves the positive button with no click handler.
            positiveButton.setOnClickListener(listener);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the CheckBoxLayout of one option row. OptionAdapter creates and binds it.
     */
    public static final class OptionViewHolder extends RecyclerView.ViewHolder {

        public CheckBoxLayout checkBox;

        public OptionViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }

}
