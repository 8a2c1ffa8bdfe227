/*
 * Declares the data-binding holder for a matched-profile item with four image views, a button-list
 * RecyclerView and three text views. The constructor takes the four images, then the list, then
 * the three texts, and assigns each to its field. The bind method wraps an already inflated view
 * in the implementation.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MatchedProfileBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final ImageView activeIcon;

    public final RecyclerView buttonList;

    public final TextView contentText;

    public final ImageView matchedProfileImage;

    public final TextView nicknameText;

    public final ImageView profileImage;

    public final ImageView roleIcon;

    public final TextView titleText;

    public MatchedProfileBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        // No observable fields are registered, so no field change can ever reach this binding.
        super(obj, view, 0);
        this.activeIcon = imageView;
        this.matchedProfileImage = imageView2;
        this.profileImage = imageView3;
        this.roleIcon = imageView4;
        this.buttonList = recyclerView;
        this.contentText = textView;
        this.nicknameText = textView2;
        this.titleText = textView3;
    }

    public static MatchedProfileBinding bind(View view) {
        return new MatchedProfileBindingImpl(null, view);
    }


}
