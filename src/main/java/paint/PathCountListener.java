/*
 * Links a PaintFragment to the draw view's undo/redo path-count callback.
 */
package paint;

import app.camera.PathCountCallback;

public final class PathCountListener implements PathCountCallback {
    public final PaintFragment fragment;

    public PathCountListener(PaintFragment paintFragment) {
        this.fragment = paintFragment;
    }
}
