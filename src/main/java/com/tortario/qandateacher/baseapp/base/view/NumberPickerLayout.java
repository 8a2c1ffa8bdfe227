/*
 * A counter widget with minus and plus buttons around a count label, inflated from
 * layout_numberpicker. Each button reads the number from the label and steps it by one. A result
 * within minCount and maxCount is stored in totalCount, shown in the label and sent to the
 * listener; an out-of-range step changes nothing and calls min() or max() instead. The constructor
 * must inflate the views before reading attributes, since initAttr writes the label.
 * setTotalCount, setMinCount and setMaxCount change the value or bounds with no range check or
 * listener call.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortario.qandateacher.R;

public class NumberPickerLayout extends FrameLayout {

    public View rootView;
    public TextView minusView;
    public TextView countView;
    public TextView plusView;
    public int totalCount = 0;
    /**
     * totalCount starts at 0 while minCount starts at 1, so the starting value is not forced into
     * range.
     */
    public int minCount = 1;
    /**
     * A long, so the int count is compared against it with no practical upper limit by default.
     */
    public long maxCount = Long.MAX_VALUE;
    public OnNumberChangeListener onNumberChangeListener;

    public NumberPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttr(attrs);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added once at the end of initView.
        rootView = inflater.inflate(R.layout.layout_numberpicker, this, false);

        minusView = rootView.findViewById(R.id.minus);
        countView = rootView.findViewById(R.id.count);
        plusView = rootView.findViewById(R.id.plus);

        minusView.setOnClickListener((View view) -> {
            // The label, not totalCount, is the source of the current value; for example, label 1
            // with minCount 1 gives 0, below the minimum, so min() fires and the label stays 1.
            int current = Integer.valueOf(countView.getText().toString());
            current--;
            if (current >= minCount) {
                totalCount = current;
                countView.setText(String.valueOf(totalCount));
                if(onNumberChangeListener != null) {
                    onNumberChangeListener.onNumberChanged(totalCount);
                }
            } else {
                if(onNumberChangeListener != null) {
                    onNumberChangeListener.min();
                }
            }
        });

        plusView.setOnClickListener((View view) -> {
            int current = Integer.valueOf(countView.getText().toString());
            current++;
            // Example: with maxCount 5 and label 5 the step gives 6, so max() fires and nothing
            // changes.
            if (current <= maxCount) {
                totalCount = current;
                countView.setText(String.valueOf(totalCount));
                if(onNumberChangeListener != null) {
                    onNumberChangeListener.onNumberChanged(totalCount);
                }
            } else {
                if(onNumberChangeListener != null) {
                    onNumberChangeListener.max();
                }
            }
        });

        addView(rootView);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberPickerLayout);
        // Reads the first attribute of the NumberPickerLayout styleable, defaulting to 0.
        totalCount = a.getInt(0, 0);

        countView.setText(String.valueOf(totalCount));

        a.recycle();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;

        // Looks the label up again; it is the same view already held in the countView field.
        TextView countView = rootView.findViewById(R.id.count);
        countView.setText(String.valueOf(this.totalCount));
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public interface OnNumberChangeListener {
        void onNumberChanged(int totalCount);
        void min();
        void max();
    }
}
