/*
 * Holds the PaintFragment that the complete button's save task is given as its drawing callback.
 */
package paint;

import com.tortario.qandateacher.baseapp.base.camera.FreeDrawView;

public final class SaveCallback implements FreeDrawView.DrawingCallback {
    public final PaintFragment fragment;

    public SaveCallback(PaintFragment paintFragment) {
        this.fragment = paintFragment;
    }
}
