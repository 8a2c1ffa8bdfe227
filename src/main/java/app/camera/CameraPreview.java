/*
 * Shows the legacy Camera API preview. The constructor picks a camera id and registers for surface
 * callbacks; surfaceCreated opens the camera, picks the widest picture size and a focus mode and
 * starts the preview; surfaceChanged restarts it with a preview size matching the picture's aspect
 * ratio; surfaceDestroyed stops and releases it. A finished touch maps the touch point onto the
 * camera's -1000 to 1000 area grid for focus and metering, draws a fading box on the overlay view
 * and starts autofocus. The camera and focus flags are shared with the callback classes, and
 * takePicture hands the shot to pictureCallback.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;

import com.tortario.qandateacher.baseapp.base.camera.CameraTouchEventView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

// SurfaceView를 상속받는 카메라 미리보기 클래스
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Kept for DisplayRotation lookups during touch handling and surface setup.
     */
    public Context context;

    public String tag = "CameraPreviewTag";

    /**
     * Null until surfaceCreated opens it, and set back to null when reading its parameters fails
     * in onTouchEvent.
     */
    public Camera camera; // 카메라
    /**
     * Chosen once in the constructor; surfaceCreated opens this id.
     */
    public int cameraId;

    public Camera.PictureCallback pictureCallback; // 사진 촬영 콜백

    /**
     * Read and updated by FocusRetryCallback, which resets it to 0 once the count reaches the
     * limit.
     */
    public int autoFocusAttempts = 0; // 초점 시도 횟수
    /**
     * FocusRetryCallback retries only while this limit exceeds the count after incrementing, so
     * with 3 the counts 1 and 2 retry and a count of 3 gives up.
     */
    public int autoFocusRetryLimit = 3; // 초점 실패 허용 시도 횟수

    /**
     * Set by FocusStateCallback after a touch autofocus.
     */
    public boolean focused = false;
    /**
     * Set by FocusRetryCallback; isFocused treats either flag as focused.
     */
    public boolean focusSucceeded = false;

    public CameraTouchEventView touchEventView;

    /**
     * Each callback keeps a reference to this preview and writes into its fields instead of
     * returning results.
     */
    public FocusRetryCallback focusRetryCallback = new FocusRetryCallback(this);
    public FocusStateCallback focusStateCallback = new FocusStateCallback(this);

    // 생성자
    public CameraPreview(Activity activity, Camera.PictureCallback callback, CameraTouchEventView view) {
        super(activity);
        context = activity;
        // Only the first back-facing camera is used; with none, camera 0 is used.
        int numberOfCameras = Camera.getNumberOfCameras();
        int defaultCameraId = 0;

        // 후면 카메라를 찾습니다.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i;
                break;
            }
        }

        cameraId = defaultCameraId;
        // 콜백 설정
        pictureCallback = callback;
        touchEventView = view;
        // Camera work waits for surfaceCreated, so camera stays null until the surface exists.
        getHolder().addCallback(this);
    }

    //프리뷰 크기 설정
    public static void setPreviewSizeMatchingPicture(Camera.Parameters parameters) {
        // a and b are reused as scratch copies of each size while it is being reduced.
        int a;
        int b;
        boolean hasOptimalSize = false; // 최적 크기를 찾았는지 여부를 나타내는 변수 추가

        // 촬영해야할 사진 크기 비율 구하기
        int pPictureWidth = parameters.getPictureSize().width;
        int pPictureHeight = parameters.getPictureSize().height;
        a = pPictureWidth;
        b = pPictureHeight;
        // 공약수로 나눈 가로, 세로 값 (한 번도 나눠지지 않으면 0)
        int picRatioWidth = 0;
        int picRatioHeight = 0;
        // Divides out common factors: 4000x3000 goes through 2000x1500, 1000x750 and 500x375, then
        // by 5 to 100x75, 20x15 and 4x3, giving 4:3. When the sides share no factor above 1, the
        // ratio stays 0:0.
        for (int i = 2; a >= i && b >= i; ) {
            if (a % i == 0 && b % i == 0) {
                a /= i;
                b /= i;
                picRatioWidth = a;
                picRatioHeight = b;
            } else {
                i++;
            }
        }

        // 가능하면 사진과 동일한 미리보기 크기 사용
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // The first supported size whose reduced ratio equals the picture's wins, whatever its
        // size; two sizes that both stay 0:0 also count as equal.
        for (Camera.Size size : previewSizes) {
            // 각 미리보기 사이즈의 비율 구하기
            int pWidth = size.width;
            int pHeight = size.height;
            a = pWidth;
            b = pHeight;
            int pRatioWidth = 0;
            int pRatioHeight = 0;
            for (int i = 2; a >= i && b >= i; ) {
                if (a % i == 0 && b % i == 0) {
                    a /= i;
                    b /= i;
                    pRatioWidth = a;
                    pRatioHeight = b;
                } else {
                    i++;
                }
            }

            // 촬영할 사진과 미리보기 사이즈 비율을 비교
            if (picRatioWidth == pRatioWidth && picRatioHeight == pRatioHeight) {
                // 이건 동일 비율이면 그냥 사이즈 넣음
                parameters.setPreviewSize(size.width, size.height);
                hasOptimalSize = true;
                break;
            }
        }

        // 사용할 수 없는 경우 전체 비율과 일치해야 함
        if (!hasOptimalSize) {
            // Starting at 10 means any size with a ratio gap under 10 is taken first, and closer
            // sizes then replace it: for 4000x3000 (1.333), 1920x1080 (1.778, gap 0.444) loses to
            // 1280x960 (gap 0).
            float minDefDiff = 10.0f;
            int minWidth = 0;
            int minHeight = 0;
            for (Camera.Size size : previewSizes) {
                int pWidth = size.width;
                int pHeight = size.height;
                float pPicRatio = (float) pPictureWidth / pPictureHeight;
                float pPrevRatio = (float) pWidth / pHeight;
                float ratioDiff = Math.abs(pPicRatio - pPrevRatio);

                // 비율이 같지는 않지만 더 근접한 값이 있는 경우
                // 같은 비율을 가지면서 이전 사이즈보다 더 넓은 사이즈 찾기
                if (ratioDiff == 0) {
                    // An exact ratio only has to be wider than the current choice; otherwise a
                    // size must be closer, or equally close and wider, so a closer but narrower
                    // size listed after a wider one still replaces it.
                    if (minWidth < pWidth) {
                        minDefDiff = ratioDiff;
                        minWidth = pWidth;
                        minHeight = pHeight;
                        hasOptimalSize = true;
                    }
                } else if (minDefDiff > ratioDiff || (minDefDiff == ratioDiff && minWidth < pWidth)) {
                    minDefDiff = ratioDiff;
                    minWidth = pWidth;
                    minHeight = pHeight;
                    hasOptimalSize = true;
                }
            }

            // 가장 근접한 비율의 사이즈로 지정
            parameters.setPreviewSize(minWidth, minHeight);
        }

        // 일치하는 크기가 없는 경우 현재 미리보기 크기로 설정
        if (!hasOptimalSize) {
            int defaultPreviewWidth = parameters.getPreviewSize().width;
            int defaultPreviewHeight = parameters.getPreviewSize().height;
            parameters.setPreviewSize(defaultPreviewWidth, defaultPreviewHeight);
        }
    }

    //터치 투포커스 설정
    private void setTouchToFocusMode(Camera.Parameters params) {
        String mode = null;
        try {
            // FLASH_MODE_AUTO holds the string "auto", which is also the auto focus mode name, so
            // this selects auto focus when the camera lists it.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                mode = Camera.Parameters.FLASH_MODE_AUTO;
            }
            if (mode != null && mode.length() > 0) {
                params.setFocusMode(mode);
            }
            // The parameters are applied even when no mode was set, so changes the caller already
            // made take effect here; failures are only logged.
            camera.setParameters(params);
        } catch (Exception e) {
            Timber.tag(tag).d(
                    ToolUtils.newBuilder("turnFlash : ").append(e.getMessage()).toString()
            );
        }
    }

    //사진찍기
    public final void takePicture(boolean success, Camera targetCamera) {
        // A false result does nothing, so a failed focus never shoots.
        if (success) {
            try {
                if (pictureCallback != null) {
                    // The return skips the null-callback log.
                    targetCamera.takePicture(null, null, pictureCallback);
                    return;
                }
                Timber.tag(tag).d(
                    "pictureCallback is Null"
                );
            } catch (Exception e) {
                Timber.tag(tag).d(
                    ToolUtils.newBuilder("takePicture : ").append(e.getMessage()).toString()
                );
            }
        }
    }

    /**
     * Returns true if the camera is focused.
     */
    @Override
    public final boolean isFocused() {
        // Overrides View.isFocused, so any framework check of this view's input focus gets the
        // camera focus state instead.
        return focused || focusSucceeded;
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // resolveSize keeps an exact parent size and otherwise uses the suggested minimum, capped
        // by any at-most limit, so the view fills only space it is given exactly.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), i),
                resolveSize(getSuggestedMinimumHeight(), i2));
    }

    /**
     * Only the finger-up action triggers focusing; returning true for every event keeps the rest
     * of the gesture coming to this view.
     */
    @Override // android.view.View, android.view.SurfaceView
    public final boolean onTouchEvent(MotionEvent event) {
        // 터치된 위치에 따라 포커스 영역을 설정합니다.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // 다시 오토포커스 가능여부 확인
            boolean isAutoFocusSupported = false;
            if (camera != null) {
                try {
                    List<String> supportedFocusModes = camera.getParameters().getSupportedFocusModes();
                    if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        isAutoFocusSupported = true;
                    }
                } catch (Exception e) {
                    // After a failed parameter read the camera reference is dropped, so later
                    // touches skip focusing.
                    camera = null;
                    Timber.tag(tag).d(
                    ToolUtils.newBuilder("isAutoFocusSupported : ").append(e.getMessage()).toString()
                    );
                }
            }

            // 다시 오토포커스 설정
            if (isAutoFocusSupported && camera != null) {
                // Cancels any autofocus still running before the new area is set.
                camera.cancelAutoFocus();
                // These parameters go through setTouchToFocusMode, which applies them once, and
                // they are applied again below with the areas.
                Camera.Parameters parameters = camera.getParameters();

                // Auto Focus 설정
                setTouchToFocusMode(parameters);

                // Touch Point 설정
                float x = event.getX();
                float y = event.getY();

                // A 150-pixel square centred on the touch, in view pixels, used only for the
                // overlay.
                int left = (int) x - 75;
                int top = (int) y - 75;
                int right = left + 150;
                int bottom = top + 150;

                Rect cropRect = new Rect(left, top, right, bottom);

                // 네모 박스 칠
                if (touchEventView != null) {
                    touchEventView.cropRect = cropRect;
                    touchEventView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    touchEventView.transformation = new Transformation();

                    // Fades the box from opaque to transparent over 500 ms; the first
                    // transformation is taken now and the overlay is redrawn.
                    touchEventView.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
                    touchEventView.fadeAnimation.setDuration(500);

                    touchEventView.fadeAnimation.start();
                    long currentTimeMillis = System.currentTimeMillis();

                    touchEventView.fadeAnimation.getTransformation(currentTimeMillis, touchEventView.transformation);
                    touchEventView.invalidate();
                }

                // 터치로 포커스 설정
                // 터치된 위치의 한가운데 100 * 100
                Rect touchRect = new Rect((int) (event.getX() - 50), (int) (event.getY() - 50), (int) (event.getX() + 50), (int) (event.getY() + 50));

                // 화면 회전값
                int displayOrientation = DisplayRotation.getDisplayOrientation(context);
                // 세로로 촬영된 이미지 일 경우
                if (displayOrientation == 270) {
                    // At 270 degrees the vertical coordinate is flipped about the view height
                    // before mapping.
                    touchRect = new Rect((int) (event.getX() - 50), (int) (this.getHeight() - event.getY() - 50), (int) (event.getX() + 50), (int) (this.getHeight() - event.getY() + 50));
                }

                // Maps view pixels to the camera's -1000..1000 grid with integer math, then
                // clamps: on a 1080-pixel-wide view a left edge of 490 gives 980000 / 1080 = 907,
                // minus 1000 = -93. Edges past the view become -1000 or 1000.
                final int left2 = Math.max(-1000, Math.min(1000, touchRect.left * 2000 / this.getWidth() - 1000));
                final int top2 = Math.max(-1000, Math.min(1000, touchRect.top * 2000 / this.getHeight() - 1000));

                final int right2 = Math.max(-1000, Math.min(1000, touchRect.right * 2000 / this.getWidth() - 1000));
                final int bottom2 = Math.max(-1000, Math.min(1000, touchRect.bottom * 2000 / this.getHeight() - 1000));

                Rect focusArea = null;
                // 가로, 세로 사진 구별
                if (displayOrientation == 90 || displayOrientation == 270) {
                    // For 90 and 270 the axes are swapped, so the area's left and right come from
                    // the touch's top and bottom.
                    focusArea = new Rect(top2, left2, bottom2, right2);
                } else {
                    focusArea = new Rect(left2, top2, right2, bottom2);
                }

                List<Camera.Area> meteringAreas = new ArrayList<>();
                // 1000 is the largest weight the API accepts; with a single area the weight only
                // has to be in range.
                meteringAreas.add(new Camera.Area(focusArea, 1000));
                parameters.setFocusAreas(meteringAreas);

                // Metering areas are set only when the camera supports at least one, and they
                // reuse the focus list.
                if (parameters.getMaxNumMeteringAreas() > 0) { // exposure can be corrected
                    parameters.setMeteringAreas(meteringAreas);
                }

                List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                // The same "auto" check as in setTouchToFocusMode.
                if (supportedFocusModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FLASH_MODE_AUTO);
                }

                try {
                    camera.setParameters(parameters);
                    // The result goes to focusStateCallback, which records only the focused flag,
                    // so no picture is taken here; failures are printed, not rethrown.
                    camera.autoFocus(focusStateCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 사진 촬영 콜백을 설정합니다.
     *
     * @param callback PictureCallback
     */
    public void setPictureCallback(Camera.PictureCallback callback) {
        pictureCallback = callback;
    }

    //미리보기 크기 설정
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // 미리보기 surface가 없다면 리턴합니다.
        if (surfaceHolder.getSurface() == null) {
            // Without a surface there is nothing to preview into.
            return;
        }

        // 설정을 변경하기 전에 미리보기를 중지합니다.
        try {
            // An exception here, such as from a null camera, is ignored.
            camera.stopPreview();
        } catch (Exception ignored) {
        }

        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();

                // Rewrites the preview size in these parameters before they are applied.
                setPreviewSizeMatchingPicture(parameters);

                camera.setParameters(parameters);
                camera.setPreviewDisplay(surfaceHolder);
                // An error at any step leaves the preview stopped and is only logged.
                camera.startPreview();

            } catch (Exception e) {
                Timber.tag(tag).d(
                    ToolUtils.newBuilder("Error starting camera preview: ").append(e.getMessage()).toString()
                );
            }
        }
    }

    /**************************************** 카메라 surface 생성 관련*/
    // 카메라 surface 생성
    //가장 큰 사이즈로 설정
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // 카메라를 열어 해상도, 카메라 각도의 초기 설정을 진행합니다.
        try {
            //후면 카메라 사용
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // If opening fails, camera stays null and the setup block below ends in its catch,
            // which only logs.
            e.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        try {
            // 카메라 오브젝트가 가지는 파라미터 리스트를 불러옵니다.
            Camera.Parameters parameters = camera.getParameters();

            // 지원되는 그림 사이즈를 가져옵니다.
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();

            Camera.Size selectedSize = null;

            // 가능한 사이즈 중 가로가 가장 큰 사이즈를 선택합니다.
            for (Camera.Size size : supportedPictureSizes) {
                // The widest size wins; a later size of equal width does not replace an earlier
                // one.
                if (selectedSize == null || size.width > selectedSize.width) {
                    selectedSize = size;
                }
            }

            //이미지 사이즈 선택
            if (selectedSize != null) {
                int maxWidth = selectedSize.width;
                int maxHeight = selectedSize.height;

                parameters.setPictureSize(maxWidth, maxHeight);
                // The picture size is applied first, because surfaceChanged sizes the preview from
                // it.
                camera.setParameters(parameters);
            }

            // 설정한 값 적용
            parameters = camera.getParameters();
            // The modes come from parameters reread after the picture size was applied, so the
            // focus change builds on what the camera accepted.
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();

            //촬영 오토포커스 설정
            if (supportedFocusModes != null) {
                // Focus mode preference: continuous picture, then fixed, infinity and "auto",
                // otherwise the first listed mode.
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                } else if (supportedFocusModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FLASH_MODE_AUTO);
                } else {
                    if (supportedFocusModes.size() >= 0) {
                        parameters.setFocusMode(supportedFocusModes.get(0));
                    }
                }
            }
            // Applied even when the camera lists no focus modes.
            camera.setParameters(parameters);

            // 미리보기를 보여줍니다.
            camera.setPreviewDisplay(surfaceHolder);

            //화면 회전 설정
            camera.setDisplayOrientation(DisplayRotation.getDisplayOrientation(context));
            // The display orientation comes from DisplayRotation, which picks its camera by the
            // same first-back-camera rule as the constructor.
            camera.startPreview();
        } catch (Exception e4) {
            Timber.tag(tag).d(
                    ToolUtils.newBuilder("camera : ").append(camera).toString()
            );
            Timber.tag(tag).d(
                    ToolUtils.newBuilder("Error starting mCamera preview: ").append(e4.getMessage()).toString()
            );
        }


    }
    /**************************************** 카메라 surface 종료 관련*/

    // 카메라 surface 파괴됐을때
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            // surfaceCreated reopens the camera if the surface comes back.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
            }
        } catch (Exception e) {
            Timber.tag(tag).d(
                    ToolUtils.newBuilder("Camera release failure. : ").append(e.getMessage()).toString()
            );
        }
    }

}
