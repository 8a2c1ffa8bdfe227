/*
 * Button that wraps each click listener passed to setOnClickListener in a ClickListenerWrapper
 * before registering it with the base button.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import clicks.ClickListenerWrapper;

/**
 * 클릭 리스너를 래퍼로 감싸서 등록하는 Button
 */
public class CButton extends AppCompatButton {

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(new ClickListenerWrapper(l));
    }
}
