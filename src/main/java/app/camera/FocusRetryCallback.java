package app.camera;

import android.hardware.Camera;

// 자동 초점을 수행하고, 초점이 맞지 않는 경우 다시 시도하는 클래스
public final class FocusRetryCallback implements Camera.AutoFocusCallback {
    public final CameraPreview preview;

    public FocusRetryCallback(CameraPreview preview) {
        this.preview = preview;
    }

    /**
     * With the limit at 3, failures 1 and 2 each start one retry and failure 3 resets the count. A
     * retry reports to takePicture, not here, so it is never counted.
     */
    @Override
    public final void onAutoFocus(boolean isFocused, Camera camera) {
        // 초점 시도 횟수 증가
        int attempts = preview.autoFocusAttempts + 1;

        preview.autoFocusAttempts = attempts;
        preview.focusSucceeded = isFocused;

        // 초점이 맞지 않은 경우, 재시도
        if (isFocused) {
            // 초점이 맞춰졌다면 사진을 찍습니다.
            preview.takePicture(true, preview.camera);
        } else if (preview.autoFocusRetryLimit > attempts) {
            // 재시도 제한 내라면 다시 초점을 시도합니다.
            preview.camera.autoFocus((focused, focusCamera) -> preview.takePicture(focused, focusCamera));
        } else {
            // 재시도 횟수를 초과했다면 초점 시도 횟수를 초기화합니다.
            preview.autoFocusAttempts = 0;
        }
    }
}
