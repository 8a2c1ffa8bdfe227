package app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

// 디바이스 화면 회전을 처리하는 클래스
public final class DisplayRotation {

    /**
     * Returns the preview rotation for the first back camera, or for camera 0 when the device has
     * no back camera. For a back camera: (orientation -
     * display + 360) % 360, e.g. sensor 90 with display at 90 gives 0.
     */
    public static int getDisplayOrientation(Context context) {
        //카메라 가져오기
        int cameraId = 0;
        int numberOfCameras = Camera.getNumberOfCameras();

        //후면 카메라를 찾습니다.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }

        //카메라 정보를 가져옵니다.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        //앱 회전각 획득
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int currentDisplayRotation = wm.getDefaultDisplay().getRotation();
        int deviceDegrees = 0;

        // A rotation value outside these four leaves 0 degrees.
        switch (currentDisplayRotation) {
            case Surface.ROTATION_0:
                deviceDegrees = 0;
                break;

            case Surface.ROTATION_90:
                deviceDegrees = 90;
                break;

            case Surface.ROTATION_180:
                deviceDegrees = 180;
                break;

            case Surface.ROTATION_270:
                deviceDegrees = 270;
                break;
        }

        //카메라의 회전각 획득
        int previewOrientation = 0;

        //전면 카메라면 좌우 반전을 보정
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are also mirrored: sensor 270 with display 90 gives (270 + 90) % 360 =
            // 0, then (360 - 0) % 360 = 0.
            previewOrientation = (info.orientation + deviceDegrees) % 360;
            previewOrientation = (360 - previewOrientation) % 360;
        } else {
            previewOrientation = (info.orientation - deviceDegrees + 360) % 360;
        }

        return previewOrientation;
    }
}
