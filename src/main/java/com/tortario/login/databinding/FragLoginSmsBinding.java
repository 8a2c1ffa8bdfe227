/*
 * View binding for the SMS login layout, whose root is a MotionLayout. bind casts the given view,
 * and the private constructor looks up every child once by id. Callers then reach the phone-entry
 * and code-entry views through these fields and getRoot.
 */
package com.tortario.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CodeEditText;

/**
 * View binding of frag_login_sms: phone entry (country, number, send) and code entry (code, check),
 * two states of one MotionLayout.
 */
public final class FragLoginSmsBinding implements ViewBinding {
    private final MotionLayout rootView;
    public final View sendPhoneCountryContainer;
    public final ImageView sendPhoneCountry;
    public final EditText sendPhoneNubmer;
    public final Button sendPhoneAuth;
    public final TextView sendPhoneError;
    public final CodeEditText checkCode;
    public final Button checkPhoneAuth;

    private FragLoginSmsBinding(MotionLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id absent from the layout, so a missing view leaves its
        // field null instead of failing here.
        this.sendPhoneCountryContainer = rootView.findViewById(R.id.send_phone_country_container);
        this.sendPhoneCountry = rootView.findViewById(R.id.send_phone_country);
        this.sendPhoneNubmer = rootView.findViewById(R.id.send_phone_nubmer);
        this.sendPhoneAuth = rootView.findViewById(R.id.send_phone_auth);
        this.sendPhoneError = rootView.findViewById(R.id.send_phone_error);
        this.checkCode = rootView.findViewById(R.id.check_code);
        this.checkPhoneAuth = rootView.findViewById(R.id.check_phone_auth);
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }

    public static FragLoginSmsBinding bind(View view) {
        // Passing a view that is not a MotionLayout fails here with a ClassCastException.
        return new FragLoginSmsBinding((MotionLayout) view);
    }
}
