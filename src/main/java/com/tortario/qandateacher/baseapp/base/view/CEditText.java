/*
 * EditText that shows a clear icon at its right edge and empties the field when that icon area is
 * tapped. The constructor loads the icon, gives it bounds and hides it, then attaches a text
 * watcher, a touch listener and a focus listener. Each listener holds the view only through a
 * WeakReference and returns early once the view is gone. The watcher and the focus listener both
 * show the icon only when there is text and iconVisible is true. The touch listener clears the
 * text and hides the icon.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tortario.qandateacher.R;

import java.lang.ref.WeakReference;

/**
 * 제거버튼이 붙어있는 EditText. 지울 수 있는 클래스.
 */

public class CEditText extends AppCompatEditText {

    /**
     * Gates showing the icon in both the watcher and the focus listener. It must not be null,
     * since it is unboxed in those checks. Changing it does not hide an icon that is already
     * shown.
     */
    public Boolean iconVisible = Boolean.TRUE;
    public Drawable clearIcon;

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 클린 버튼 설정
        clearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.system_clear));
        // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws using the drawable's own bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        this.addTextChangedListener(new ClearIconTextWatcher(this));
        this.setOnTouchListener(new ClearIconTouchListener(this));
        this.setOnFocusChangeListener(new EditTextFocusListener(this));
    }

    private void setClearIconVisible(boolean visible) {
        clearIcon.setVisible(visible, false);
        // Replaces all four compound drawables, so any left, top or bottom drawable set on this
        // view is removed each time this runs.
        setCompoundDrawables(null, null, visible ? clearIcon : null, null);
    }

    public void setIconVisible(Boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    /**
     * Static entry point so the static nested listeners can reach the private setter through the
     * view they hold.
     */
    public static void applyClearIconVisible(CEditText editText, boolean isVisible) {
        editText.setClearIconVisible(isVisible);
    }

    public void setAllowSpace(Boolean allowSpace) {
    }

    private static class ClearIconTextWatcher implements TextWatcher {

        WeakReference<CEditText> mEditTextW;

        public ClearIconTextWatcher(CEditText editText) {
            mEditTextW = new WeakReference<>(editText);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(mEditTextW == null) {
                return;
            }

            CEditText editText = mEditTextW.get();

            if (editText == null) {
                return;
            }

            // Only exact values are compared. A password input type combined with any further flag
            // does not match, so the icon logic still runs for it. A matching type returns early
            // and leaves the icon as it was.
            int am = editText.getInputType();
            if (am == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || am == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
                    || am == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    || am == (InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT))
                return;

            // For example, deleting the last character gives a length of 0, which hides the icon.
            CEditText.applyClearIconVisible(editText, s.length() > 0 && editText.iconVisible);
            // 수정할때마다 지울수 있는 아이콘을 보여줌
        }
    }

    private static class ClearIconTouchListener implements OnTouchListener {

        WeakReference<CEditText> mEditTextW;

        public ClearIconTouchListener(CEditText editText) {
            this.mEditTextW = new WeakReference<>(editText);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if(mEditTextW == null || event==null) {
                return false;
            }

            CEditText editText = mEditTextW.get();
            if (editText == null) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 엑스버튼 영역을 눌렀을때만 지우기가 작동하도록 함
                if (event.getX() > editText.getWidth() - editText.getPaddingRight() - editText.clearIcon.getIntrinsicWidth()) {
                    // Also triggers the text watcher, but the icon is hidden explicitly below as
                    // well, which covers password types where the watcher returns early.
                    editText.setText("");
                    applyClearIconVisible(editText,false);
                    // Returns false here too, so the EditText still gets the touch for focus and
                    // cursor handling.
                    return false;
                }
            }

            return false;
        }
    }

    private static class EditTextFocusListener implements OnFocusChangeListener {

        WeakReference<CEditText> mEditTextW;

        public EditTextFocusListener(CEditText editText) {
            this.mEditTextW = new WeakReference<>(editText);
        }

        /**
         * 에디텍스트의 포커스가 바뀌었을때 이벤트
         * */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if(mEditTextW == null) {
                return;
            }
            CEditText editText = mEditTextW.get();

            if (editText == null) {
                return;
            }
            // Reads the view's current focus rather than the hasFocus argument.
            if (editText.hasFocus()) {
                String text = editText.getText().toString();

                CEditText.applyClearIconVisible(editText, text.length() > 0 && editText.iconVisible);
                // 포커스되었을때도 지울수 있는 아이콘을 보여줌
            } else {
                CEditText.applyClearIconVisible(editText, false);
                // 포커스가 풀렸을때는 클린 아이콘을 지움
            }
        }
    }
}
