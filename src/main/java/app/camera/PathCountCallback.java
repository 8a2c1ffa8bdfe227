package app.camera;

/**
 * Told by the draw view when its undo or redo counts change (see FreeDrawView.updateUndoRedoButtons).
 */
public interface PathCountCallback {
}
