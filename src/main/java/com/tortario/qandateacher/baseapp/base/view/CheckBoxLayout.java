/*
 * Framed checkbox made of a title, an optional subtitle, a border and a check circle, inflated
 * from a layout. "Checked" is the selected flag on both the border and the circle. The constructor
 * applies styled attributes by index. A CheckBoxListener acts as the outside owner of the state:
 * check and uncheck report the bound item's id, or null when no item is set, and refreshState asks
 * it whether that id is checked. A click on the border only passes this view to onBound, and the
 * callback decides what happens next.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortario.qandateacher.R;


/**
 * 가격 및 기타 체크박스를 그리기 위한 클래스
 */
public class CheckBoxLayout extends FrameLayout {

    public TextView titleView;
    public TextView subTitleView;
    public RelativeLayout circleLayout;
    public RelativeLayout borderLayout;
    /**
     * Stays null until setCheckBoxCallBack is called, so nothing is notified during construction.
     */
    public CheckBoxListener callback;
    public CheckBoxItem item;
    public static final int DEFAULT_MODE = 0;

    @SuppressWarnings("unused")
    public String getTitleText() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return null;
    }

    public void setCheckBoxCallBack(CheckBoxListener callBack) {
        callback = callBack;
        if (callBack != null) {
            // A border click does not toggle selection by itself. The listener decides and can
            // call check or uncheck on the view it receives.
            borderLayout.setOnClickListener(v -> callBack.onBound(this));
        }
        // Syncs the selection right away. With a null callback, this clears both selected flags.
        refreshState();
    }

    @SuppressWarnings("WeakerAccess")
    public interface CheckBoxListener {
        boolean isChecked(Integer position);

        void onChecked(Integer position);

        void onUnchecked(Integer position);

        void onBound(CheckBoxLayout cl);
    }

    public CheckBoxLayout(Context context, AttributeSet attr) {
        super(context,attr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching to this view, then added explicitly below.
        View view = inflater.inflate(R.layout.layout_checkbox , this,false);

        titleView = view.findViewById(R.id.checkbox_title);
        subTitleView = view.findViewById(R.id.checkbox_subtitle);
        borderLayout = view.findViewById(R.id.checkbox_border);
        circleLayout = view.findViewById(R.id.checkbox_circle);

        addView(view);

        TypedArray array = getContext().obtainStyledAttributes(attr, R.styleable.CheckBoxLayout);

        // 3: 제목
        String title = array.getString(3);
        // A missing title attribute leaves the layout's own title text in place.
        if (title != null) {
            setTitleText(title);
        }
        // 2: 부제목
        String subTitle = array.getString(2);
        // A missing subtitle hides the subtitle view through setSubTitleText.
        setSubTitleText(subTitle);

        // 0: 체크 여부
        boolean checked = array.getBoolean(0, false);

        // The callback is still null here, so check and uncheck only set the selected flags and
        // send no notification.
        if (checked != borderLayout.isSelected()) {
            if (checked) {
                check();
            } else {
                uncheck();
            }
        }

        // 1: 체크 원 표시 여부
        boolean showCheckCircle = array.getBoolean(1, true);
        if (!showCheckCircle) {
            circleLayout.setVisibility(INVISIBLE);
        } else {
            circleLayout.setVisibility(VISIBLE);
        }

        // Recycled only after every attribute has been read.
        array.recycle();

        refreshState();
    }

    /**
     * The item must be non-null. Selection is not updated here; later calls to check, uncheck or
     * refreshState use item.id.
     */
    public void setObject(CheckBoxItem item) {
        this.item = item;
        setTitleText(item.title);
        setSubTitleText(item.subTitle);
    }

    public final void check() {
        borderLayout.setSelected(true);
        circleLayout.setSelected(true);

        if (callback != null) {
            if (item != null) {
                callback.onChecked(item.id);
            } else {
                callback.onChecked(null);
            }
        }
    }

    public void setShowCheck(boolean showCheck) {
        if (!showCheck) {
            circleLayout.setVisibility(INVISIBLE);
        } else {
            circleLayout.setVisibility(VISIBLE);
        }
    }

    public void setSubTitleText(String text) {
        if (subTitleView != null) {
            // Both null and "" hide the subtitle with GONE, so it takes no space.
            if (!TextUtils.isEmpty(text)) {
                subTitleView.setText(text);
                subTitleView.setVisibility(VISIBLE);
            } else {
                subTitleView.setVisibility(GONE);
            }
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setUseBackground(boolean useBackground) {
        if (useBackground) {
            borderLayout.setBackgroundResource(R.drawable.b_checkbox);
        } else {
            // Resource id 0 removes the background.
            borderLayout.setBackgroundResource(0);
        }
    }

    public void setTitleSize(float size) {
        // Sizes of zero or less are ignored. Positive sizes are applied in dip.
        if(size > 0f)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTitleLineSpace(float extra) {
        if(extra > 0)
            titleView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extra, getResources().getDisplayMetrics()), 1f);
    }

    public void setTitleText(int id) {
        if (titleView != null) {
            titleView.setText(id);
        }
    }

    /**
     * While a callback is set, this only ever selects. If isChecked returns false, the current
     * selection is kept. With no callback, it clears both flags.
     */
    public final void refreshState() {
        if (callback != null) {
            if (item != null) {
                if (callback.isChecked(item.id)) {
                    borderLayout.setSelected(true);
                    circleLayout.setSelected(true);
                }
            } else {
                if (callback.isChecked(null)) {
                    borderLayout.setSelected(true);
                    circleLayout.setSelected(true);
                }
            }
        }else{
            borderLayout.setSelected(false);
            circleLayout.setSelected(false);
        }
    }

    public final void uncheck() {
        borderLayout.setSelected(false);
        circleLayout.setSelected(false);

        if (callback != null) {
            if (item != null) {
                callback.onUnchecked(item.id);
            } else {
                callback.onUnchecked(null);
            }
        }
    }

    /**
     * An int argument picks this overload over the float one. So setTitleSize(14) uses TextView's
     * default sp unit with no positivity check, while setTitleSize(14f) uses dip.
     */
    public void setTitleSize(int size){titleView.setTextSize(size);}
}
