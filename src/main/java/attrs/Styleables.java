package attrs;

import com.tortario.qandateacher.R;

/** Attribute sets read by the project's custom views. */
public final class Styleables {
    /** 0 = paintAlpha, 1 = paintColor, 2 = paintWidth. */
    public static final int[] FREE_DRAW_VIEW = R.styleable.FreeDrawView;
}
