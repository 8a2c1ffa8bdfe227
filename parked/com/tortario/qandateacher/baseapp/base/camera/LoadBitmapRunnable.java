/*
 * Loads an image Uri into a CropImageView on the calling thread, then applies an extra
 * display-based rotation for the fragment that asked. run records the source on the view and
 * decodes a sampled bitmap. It then posts a task to the view's uiHandler that sets the drawable
 * and, when the fragment's "rotate" argument is true, turns the image by the display rotation.
 * Load failures off the main thread go to an ErrorReportTask, and isLoading stays true only while
 * run executes.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import app.camera.CropImageHost;
import app.camera.DisplayRotation;
import app.camera.ErrorReportTask;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.tortario.qandateacher.R;

import app.chat.report.ToastUtils;

import logging.ErrorLogger;

import paint.RotateCallback;

public final class LoadBitmapRunnable implements Runnable {

    public final CropImageView view;
    public final CropImageHost callback;
    public final Uri uri;
    public final RectF cropRect;
    public final boolean rotate;

    /**
     * This constructor leaves cropRect null and rotate false, so run clears the view's initial
     * frame rect and skips reading the EXIF rotation.
     */
    public LoadBitmapRunnable(CropImageView view, final Uri uri, @Nullable RotateCallback callback) {
        this.view = view;
        this.uri = uri;
        this.cropRect = null;
        this.rotate = false;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            view.isLoading.set(true);
            view.sourceUri = this.uri;
            view.initialFrameRect = cropRect;

            if (rotate) {
                CropImageView.loadExifRotation(view, uri);
            }

            final Bitmap bitmap = CropImageView.decodeSampledBitmap(view, this.uri);
            view.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The angle restarts from the view's stored exifRotation, which run refreshes
                    // only when rotate is true.
                    view.angle = view.exifRotation;
                    CropImageView.setImageDrawableInternal(view, new BitmapDrawable(view.getResources(), bitmap));
                    if (callback != null) {
                        RotateCallback rotateCallback = (RotateCallback) callback;
                        if (rotateCallback.fragment.isAdded()
                                && rotateCallback.fragment.getArguments().getBoolean("rotate", false)) {
                            try {
                                int rotation = DisplayRotation.getDegrees(rotateCallback.fragment.requireActivity());
                                // Rotation is applied only when a drawable is already set and the
                                // display rotation is positive, so a display rotation of 0 leaves
                                // the angle as set above.
                                if (rotateCallback.fragment.binding.cropImageView.getDrawable() != null && rotation > 0) {
                                    CropImageView cropImageView = rotateCallback.fragment.binding.cropImageView;
                                    // For example, angle 90 plus display rotation 270 gives 360;
                                    // calcScale receives 360, while the stored angle becomes 0
                                    // after the modulo.
                                    float angle = cropImageView.angle + rotation;
                                    float scale = cropImageView.calcScale(angle, cropImageView.viewWidth,
                                            cropImageView.viewHeight);
                                    cropImageView.angle = angle % 360.0F;
                                    cropImageView.scale = scale;
                                    // setMatrix rebuilds the view transform from the new angle and
                                    // scale.
                                    cropImageView.setMatrix(cropImageView.viewWidth, cropImageView.viewHeight);
                                }
                            } catch (Exception e) {
                                ErrorLogger.INSTANCE.logException(e);
                                ToastUtils.show(rotateCallback.fragment.getActivity(),
                                        rotateCallback.fragment.getString(R.string.error_retry));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures are posted only when run is off the main thread; on the main thread the
            // exception goes no further.
            if (callback != null && Looper.myLooper() != Looper.getMainLooper()) {
                view.uiHandler.post(new ErrorReportTask(callback, e));
            }
        } finally {
            view.isLoading.set(false);

        }
    }

}
