/*
 * Declares the data-binding holder for a profile row with an animation. It keeps the active,
 * profile and role icons, the nickname and time texts, and a LottieAnimationView.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ProfileLottieBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final ImageView activeIcon;

    public final LottieAnimationView lottieView;

    public final TextView nicknameText;

    public final ImageView profileImage;

    public final ImageView roleIcon;

    public final TextView timeText;

    public ProfileLottieBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, LottieAnimationView lottieAnimationView, Object obj) {
        // Unlike the sibling bindings, this constructor takes the view first and the binding
        // component last, with the images before the texts and the animation view.
        super(obj, view, 0);
        this.activeIcon = imageView;
        this.profileImage = imageView2;
        this.roleIcon = imageView3;
        this.lottieView = lottieAnimationView;
        this.nicknameText = textView;
        this.timeText = textView2;
    }

    public static ProfileLottieBinding bind(View view) {
        return new ProfileLottieBindingImpl(null, view);
    }


}
