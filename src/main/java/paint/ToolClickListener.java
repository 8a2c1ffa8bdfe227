/*
 * Applies one fixed tool change to the fragment, chosen by the action number given when the
 * listener is built. Action 0 sets width preset 3 and selects the thick button. Action 1 applies
 * the green highlighter at ALPHA25 along with its icon tints. Any other number sets width preset 1
 * and selects the thin button.
 */
package paint;

import android.view.View;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.camera.FreeDrawView;

public final class ToolClickListener implements View.OnClickListener {
    public final int action;
    public final PaintFragment fragment;

    public ToolClickListener(PaintFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PaintFragment paintFragment = this.fragment;
                int i = PaintFragment.initialTool;
                paintFragment.applyWidth(3);
                // widthButton is deselected without a null check, so a width must already be
                // selected, for example by selectDefaultTool, before this branch runs.
                paintFragment.widthButton.setSelected(false);
                paintFragment.widthButton = paintFragment.binding.penThick;
                paintFragment.widthButton.setSelected(true);
                return;
            case 1:
                PaintFragment paintFragment2 = this.fragment;
                int i2 = PaintFragment.initialTool;
                paintFragment2.applyColor(FreeDrawView.PaintColor.GREEN);
                paintFragment2.applyAlpha(FreeDrawView.PaintAlpha.ALPHA25);
                // highlighterColorButton must already be set, for example by
                // setHighlighterEnabled(true), or this line throws.
                paintFragment2.highlighterColorButton.setSelected(false);
                paintFragment2.highlighterColorButton = paintFragment2.binding.highliterGreen;
                paintFragment2.highlighterColorButton.setSelected(true);
                paintFragment2.tintView(paintFragment2.binding.imgvHighlighter, R.color.green_op25);
                paintFragment2.tintView(paintFragment2.binding.imgvPen, R.color.C_757575);
                return;
            // Every action number other than 0 and 1 ends here, for example 2 on containerPenThin.
            default:
                PaintFragment paintFragment3 = this.fragment;
                int i3 = PaintFragment.initialTool;
                paintFragment3.applyWidth(1);
                paintFragment3.widthButton.setSelected(false);
                paintFragment3.widthButton = paintFragment3.binding.penThin;
                paintFragment3.widthButton.setSelected(true);
                return;
        }
    }
}
