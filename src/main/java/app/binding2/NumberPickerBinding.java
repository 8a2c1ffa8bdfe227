/*
 * Holds the root and four views of a small dialog-style layout, filled by one of two constructors
 * depending on which layout was inflated. getRoot returns the ConstraintLayout given to whichever
 * constructor ran.
 */
package app.binding2;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

// Serves two layouts: one built around a number picker, one with two buttons.
public final class NumberPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;


    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unitText;

    /**
     * Typed as View because it holds either a NumberPicker or a MaterialButton; cast it to match
     * the constructor that was used.
     */
    @NonNull
    public final View valueView;

    /**
     * A plain TextView in the picker layout and a MaterialButton in the button layout.
     */
    @NonNull
    public final TextView actionView;

    public NumberPickerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TextView titleText, @NonNull TextView unitText, @NonNull NumberPicker valueView,
                                @NonNull TextView actionView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueView = valueView;
        this.actionView = actionView;
    }

    /**
     * In this button variant, unitText is the last parameter, while in the picker constructor it
     * is the second view, so callers must pass views in this order.
     */
    public NumberPickerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TextView titleText, @NonNull MaterialButton valueView,
                                @NonNull MaterialButton actionView, @NonNull TextView unitText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueView = valueView;
        this.actionView = actionView;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
