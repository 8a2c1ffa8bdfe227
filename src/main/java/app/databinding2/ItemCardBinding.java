/*
 * Declares the data-binding holder for a card item, exposing its root and header layouts, four
 * image views and four text views as final fields. The constructor takes them in a fixed order:
 * two layouts, four images, then four texts. The bind method wraps an already inflated card view
 * in the implementation, which supplies the views from its slot array.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    public static final int NO_ID = 0;


    public final ImageView activeIcon;

    public final ImageView contentImage;

    public final TextView contentText;

    public final RelativeLayout headerLayout;

    public final TextView labelText;

    public final TextView nicknameText;

    public final ImageView profileImage;

    public final ConstraintLayout rootLayout;

    public final ImageView roleIcon;

    public final TextView timeText;

    public ItemCardBinding(Object obj, View view, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // Zero observable fields are registered, so there is no local field id for onFieldChange
        // to receive.
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.headerLayout = relativeLayout;
        this.activeIcon = imageView;
        this.contentImage = imageView2;
        this.profileImage = imageView3;
        this.roleIcon = imageView4;
        this.contentText = textView;
        this.labelText = textView2;
        this.nicknameText = textView3;
        this.timeText = textView4;
    }

    public static ItemCardBinding bind(View view) {
        return new ItemCardBindingImpl(null, view);
    }
}
