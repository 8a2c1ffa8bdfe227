/*
 * Click handler for pen-panel buttons, with its action code fixed at construction. Case 0 mirrors
 * the highlighter-tools case in ColorClickListener with the colour containers and enabled flags
 * swapped. The colour cases swap a selected-button field and call applyToolPreset, and the width
 * case changes the stroke width.
 */
package paint;

import android.view.View;

/**
 * Action 0 opens the pen tools (pen button), 1 picks the yellow pen, 2 the yellow highlighter, 3 the middle width (level 2).
 */
public final class WidthClickListener implements View.OnClickListener {
    public final int action;
    public final PaintFragment fragment;

    public WidthClickListener(PaintFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaintFragment f = this.fragment;
        switch (this.action) {
            case 0:
                f.binding.containerPen.setVisibility(View.VISIBLE);
                f.binding.containerPenColor.setVisibility(View.VISIBLE);
                f.binding.containerHlColor.setVisibility(View.GONE);
                // The tool being switched off is disabled before the other is enabled, in the same
                // order as the highlighter-tools case.
                f.setHighlighterEnabled(false);
                f.setPenEnabled(true);
                f.selectDefaultTool();
                return;
            case 1:
                f.penColorButton.setSelected(false);
                f.penColorButton = f.binding.penYellow;
                f.applyToolPreset(f.penColorButton);
                return;
            case 2:
                f.highlighterColorButton.setSelected(false);
                f.highlighterColorButton = f.binding.highliterYellow;
                f.applyToolPreset(f.highlighterColorButton);
                return;
            // Code 3 and any other unlisted code land here. Unlike the colour cases, the width is
            // applied by level number, and this case marks the new width button selected itself.
            default:
                f.applyWidth(2);
                f.widthButton.setSelected(false);
                f.widthButton = f.binding.penMid;
                f.widthButton.setSelected(true);
                return;
        }
    }
}
