/*
 * Autofocus callback for touch focusing that only copies the result into the preview's focused
 * flag, which isFocused reads; it takes no picture.
 */
package app.camera;

import android.hardware.Camera;

public final class FocusStateCallback implements Camera.AutoFocusCallback {
    public final CameraPreview preview;

    public FocusStateCallback(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public final void onAutoFocus(boolean isFocused, Camera camera) {
        // 자동 초점 상태를 업데이트합니다.
        preview.focused = isFocused;
    }
}
