/*
 * A FrameLayout shows a numbered checkbox: a title, a bordered area, a circle and a number label
 * from an inflated layout. The current number drives the look. A positive value marks the border
 * and circle selected and shows its digits, while zero clears the label. The number comes from an
 * XML attribute at construction, from a bound CheckBoxItem, or from the callback's resolveNumber.
 * Clicks on the border pass the bound item's id, or null, to the callback.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortario.qandateacher.R;

import app.core.teacher.base.ui.view.CheckBoxItem;

public class NumberCheckBoxLayout extends FrameLayout {

    public interface CheckBoxCallBack {
        void onCheckChanged(NumberCheckBoxLayout view, Integer id);
        int resolveNumber(Integer id);
    }

    public TextView titleView;
    public RelativeLayout borderView;
    public RelativeLayout circleView;
    public TextView numberView;
    public CheckBoxCallBack callBack;
    public CheckBoxItem item;

    public NumberCheckBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the returned view is the layout's own root; its children
        // are looked up, and it is then added exactly once below.
        View container = inflater.inflate(R.layout.layout_numbercheckbox, this, false);
        titleView = container.findViewById(R.id.checkbox_title);
        borderView = container.findViewById(R.id.checkbox_border);
        circleView = container.findViewById(R.id.checkbox_circle);
        numberView = container.findViewById(R.id.checkbox_number);

        addView(container);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberCheckBoxLayout);
        // Index 0 is the styleable's first attribute; its default of 0 leaves the box unselected
        // and blank.
        setNumber(a.getInteger(0, 0));
        a.recycle();

        updateNumber();
    }

    // Asks the callback for the number of the current item, if a callback is set.
    public final void updateNumber() {
        if (callBack != null) {
            if (item != null) {
                setNumber(callBack.resolveNumber(item.id));
            } else {
                setNumber(callBack.resolveNumber(null));
            }
        }
    }

    public void setCheckBoxCallBack(CheckBoxCallBack callBack) {
        this.callBack = callBack;
        if (callBack != null) {
            // The lambda reads item at click time, so a later setObject changes the reported id
            // without registering again.
            borderView.setOnClickListener(v -> callBack.onCheckChanged(this, item != null ? item.id : null));
        }

        updateNumber();
    }

    public void setNumber(int number) {
        // A negative number also leaves both views unselected but still shows its digits, e.g. -2
        // shows "-2".
        borderView.setSelected(number > 0);
        circleView.setSelected(number > 0);
        if (number == 0) {
            numberView.setText("");
        } else {
            numberView.setText(String.valueOf(number));
        }
    }

    /**
     * item must be non-null. Its number replaces whatever the callback last supplied until
     * updateNumber runs again.
     */
    public void setObject(CheckBoxItem item) {
        this.item = item;
        setTitleText(item.title);
        setNumber(item.number);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * This overload takes a string resource id rather than literal text.
     */
    public void setTitleText(int title) {
        titleView.setText(title);
    }
}
