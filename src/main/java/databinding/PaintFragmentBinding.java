/*
 * Holds the drawing screen's views: the pen and highlighter toggles, their color and thickness
 * buttons, the containers around them, the FreeDrawView canvas and the question image. It looks
 * nothing up itself. The caller passes every view to the public constructor, and getRoot returns
 * the RelativeLayout given as the first argument.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.tortario.qandateacher.baseapp.base.camera.FreeDrawView;

/** View binding of frag_paint, filled by PaintFragment.onCreateView. */
public final class PaintFragmentBinding implements ViewBinding {
    /**
     * The layout's top view; getRoot returns it widened to View.
     */
    public final RelativeLayout root;
    public final ImageView buttonComplete;
    /**
     * The two tool toggles are LinearLayouts despite their button names; imgvHighlighter and
     * imgvPen are separate ImageView fields.
     */
    public final LinearLayout buttonHighlighter;
    public final LinearLayout buttonPen;
    public final LinearLayout containerHlColor;
    public final LinearLayout containerPen;
    public final LinearLayout containerPenColor;
    /**
     * These three thickness rows are RelativeLayouts, distinct from the penThin, penMid and
     * penThick buttons further down.
     */
    public final RelativeLayout containerPenMid;
    public final RelativeLayout containerPenThick;
    public final RelativeLayout containerPenThin;
    /**
     * The surface the strokes are drawn on; its type comes from the app's camera package, not from
     * the platform.
     */
    public final FreeDrawView drawView;
    /**
     * The four highlighter colors, spelled highliter as declared, are plain AppCompatButtons.
     */
    public final AppCompatButton highliterBlue;
    public final AppCompatButton highliterGreen;
    public final AppCompatButton highliterPurple;
    public final AppCompatButton highliterYellow;
    public final ImageView imgvHighlighter;
    public final ImageView imgvPen;
    /**
     * The pen prefix covers both kinds: black, blue, purple and yellow are colors, thin, mid and
     * thick are sizes.
     */
    public final AppCompatButton penBlack;
    public final AppCompatButton penBlue;
    public final AppCompatButton penMid;
    public final AppCompatButton penPurple;
    public final AppCompatButton penThick;
    public final AppCompatButton penThin;
    public final AppCompatButton penYellow;
    public final ImageView questionImageView;

    /**
     * Stores each argument in the field of the same name, and nothing is checked for null. The 25
     * parameters are positional, so swapping two of the same type, such as penThin and penThick,
     * still compiles.
     */
    public PaintFragmentBinding(RelativeLayout root, ImageView buttonComplete, LinearLayout buttonHighlighter, LinearLayout buttonPen, LinearLayout containerHlColor, LinearLayout containerPen, LinearLayout containerPenColor, RelativeLayout containerPenMid, RelativeLayout containerPenThick, RelativeLayout containerPenThin, FreeDrawView drawView, AppCompatButton highliterBlue, AppCompatButton highliterGreen, AppCompatButton highliterPurple, AppCompatButton highliterYellow, ImageView imgvHighlighter, ImageView imgvPen, AppCompatButton penBlack, AppCompatButton penBlue, AppCompatButton penMid, AppCompatButton penPurple, AppCompatButton penThick, AppCompatButton penThin, AppCompatButton penYellow, ImageView questionImageView) {
        this.root = root;
        this.buttonComplete = buttonComplete;
        this.buttonHighlighter = buttonHighlighter;
        this.buttonPen = buttonPen;
        this.containerHlColor = containerHlColor;
        this.containerPen = containerPen;
        this.containerPenColor = containerPenColor;
        this.containerPenMid = containerPenMid;
        this.containerPenThick = containerPenThick;
        this.containerPenThin = containerPenThin;
        this.drawView = drawView;
        this.highliterBlue = highliterBlue;
        this.highliterGreen = highliterGreen;
        this.highliterPurple = highliterPurple;
        this.highliterYellow = highliterYellow;
        this.imgvHighlighter = imgvHighlighter;
        this.imgvPen = imgvPen;
        this.penBlack = penBlack;
        this.penBlue = penBlue;
        this.penMid = penMid;
        this.penPurple = penPurple;
        this.penThick = penThick;
        this.penThin = penThin;
        this.penYellow = penYellow;
        this.questionImageView = questionImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
