/*
 * Binds frag_feedback's views in an already inflated root: the message, the category chooser, the
 * text field, the consent checkbox, the submit button and three picture slots. Each slot n (1 to
 * 3) has a container, an image view and a cancel button carrying the same number. For example,
 * slot 2 is containerFeedbackPicImage2, ivFeedbackPicImage2 and containerFeedbackPicImageCancel2.
 * Lookups use findViewById, so a field is null when the layout lacks its id.
 */
package com.tortario.qandateacher.support.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout;

/**
 * View binding of frag_feedback: category, text, three picture slots, consent and submit.
 */
public final class FragFeedbackBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvFeedbackMessage;
    /**
     * CheckBoxLayout is the app's own view class. The constructor's assignment casts to it, so the
     * view at layout_feedback_category must be one.
     */
    public final CheckBoxLayout layoutFeedbackCategory;
    public final EditText etFeedbackContent;
    /**
     * The slot containers are typed as plain View, so only View methods such as setVisibility
     * apply without a cast.
     */
    public final View containerFeedbackPicImage1;
    public final View containerFeedbackPicImage2;
    public final View containerFeedbackPicImage3;
    public final ImageView ivFeedbackPicImage1;
    public final ImageView ivFeedbackPicImage2;
    public final ImageView ivFeedbackPicImage3;
    public final ImageButton containerFeedbackPicImageCancel1;
    public final ImageButton containerFeedbackPicImageCancel2;
    public final ImageButton containerFeedbackPicImageCancel3;
    public final CheckBox feedbackHowCheckbox;
    public final TextView btnEventApply;

    private FragFeedbackBinding(View root) {
        rootView = root;
        tvFeedbackMessage = root.findViewById(R.id.tv_feedback_message);
        layoutFeedbackCategory = root.findViewById(R.id.layout_feedback_category);
        etFeedbackContent = root.findViewById(R.id.et_feedback_content);
        containerFeedbackPicImage1 = root.findViewById(R.id.container_feedback_pic_image_1);
        containerFeedbackPicImage2 = root.findViewById(R.id.container_feedback_pic_image_2);
        containerFeedbackPicImage3 = root.findViewById(R.id.container_feedback_pic_image_3);
        ivFeedbackPicImage1 = root.findViewById(R.id.iv_feedback_pic_image_1);
        ivFeedbackPicImage2 = root.findViewById(R.id.iv_feedback_pic_image_2);
        ivFeedbackPicImage3 = root.findViewById(R.id.iv_feedback_pic_image_3);
        containerFeedbackPicImageCancel1 = root.findViewById(R.id.container_feedback_pic_image_cancel_1);
        containerFeedbackPicImageCancel2 = root.findViewById(R.id.container_feedback_pic_image_cancel_2);
        containerFeedbackPicImageCancel3 = root.findViewById(R.id.container_feedback_pic_image_cancel_3);
        feedbackHowCheckbox = root.findViewById(R.id.feedback_how_checkbox);
        btnEventApply = root.findViewById(R.id.btn_event_apply);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragFeedbackBinding bind(@NonNull View root) {
        // bind does no inflating and finds all views at once, so the root passed in must already
        // hold the whole layout.
        return new FragFeedbackBinding(root);
    }
}
