/*
 * Click handler for paint-screen buttons whose behaviour is fixed by an action code given at
 * construction. Each case works directly on PaintFragment's binding and its mutable
 * selected-button fields, then hands off to the fragment's own methods.
 */
package paint;

import android.view.View;

/**
 * Action 0 opens the highlighter tools (highlighter button), 1 picks the blue pen, 2 the blue highlighter.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final int action;
    public final PaintFragment fragment;

    public ColorClickListener(PaintFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaintFragment f = this.fragment;
        // Any code other than 0 or 1 reaches default and picks the blue highlighter.
        switch (this.action) {
            case 0:
                f.binding.containerPen.setVisibility(View.VISIBLE);
                f.binding.containerHlColor.setVisibility(View.VISIBLE);
                f.binding.containerPenColor.setVisibility(View.GONE);
                f.setPenEnabled(false);
                f.setHighlighterEnabled(true);
                f.selectDefaultTool();
                return;
            case 1:
                // The old button is deselected while the field still points at it; once the field
                // is reassigned that reference is gone.
                f.penColorButton.setSelected(false);
                f.penColorButton = f.binding.penBlue;
                f.applyToolPreset(f.penColorButton);
                return;
            default:
                f.highlighterColorButton.setSelected(false);
                f.highlighterColorButton = f.binding.highliterBlue;
                f.applyToolPreset(f.highlighterColorButton);
                return;
        }
    }
}
