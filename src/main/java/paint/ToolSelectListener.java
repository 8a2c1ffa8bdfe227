/*
 * Click handler for three colour buttons on the paint screen, chosen by an action code fixed at
 * construction. Each case swaps one of PaintFragment's selected-button fields and passes the new
 * button to applyToolPreset.
 */
package paint;

import android.view.View;

/**
 * Action 0 picks the black pen, 1 the purple pen, 2 the purple highlighter.
 */
public final class ToolSelectListener implements View.OnClickListener {
    public final int action;
    public final PaintFragment fragment;

    public ToolSelectListener(PaintFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaintFragment f = this.fragment;
        // Codes 0 and 1 change the pen selection, and every other code changes the highlighter
        // selection.
        switch (this.action) {
            case 0:
                // Deselect first, then reassign, so the button being replaced loses its selected
                // state.
                f.penColorButton.setSelected(false);
                f.penColorButton = f.binding.penBlack;
                f.applyToolPreset(f.penColorButton);
                return;
            case 1:
                f.penColorButton.setSelected(false);
                f.penColorButton = f.binding.penPurple;
                f.applyToolPreset(f.penColorButton);
                return;
            default:
                f.highlighterColorButton.setSelected(false);
                f.highlighterColorButton = f.binding.highliterPurple;
                f.applyToolPreset(f.highlighterColorButton);
                return;
        }
    }
}
