/*
 * Crops the bitmap shown in a CropImageView on the calling thread and hands the result to the
 * screen that asked for it. run sets the view's isCropping flag and calls
 * CropImageView.cropBitmap. It then posts the rest to the view's uiHandler, so fragment and
 * activity work happens on the main thread. There the crop is saved to a Uri and either opened in
 * a PaintFragment or delivered at once, depending on the fragment's ImagePickerOptions. Failures
 * show a retry toast or reach the callback's onError.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.camera.presentation.CameraActivity;

import app.chat.report.ToastUtils;

import imagedecoder.BitmapLoader;

import paint.CropCallback;
import paint.ImageFragment;
import paint.PaintFragment;

public final class CropBitmapRunnable implements Runnable {

    /**
     * Supplies the isCropping flag, the uiHandler, redrawAfterCrop and invalidate that this task
     * relies on.
     */
    public final CropImageView view;
    /**
     * Declared with the listener type but cast back to CropCallback wherever it is used here,
     * because its fragment field drives all result handling.
     */
    @Nullable
    public final CropImageView.OnCropCompleteListener callback;

    public CropBitmapRunnable(CropImageView view, @Nullable CropCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap result = null;
        try {
            // Cleared again in the finally block, so the flag is true only while cropBitmap and
            // the posting run on this thread; the posted UI work may still be pending after it
            // drops.
            view.isCropping.set(true);
            result = CropImageView.cropBitmap(view);
            // A final copy is needed so the anonymous Runnable below can capture the crop result.
            final Bitmap bitmap = result;

            // Fragment, activity and view calls must happen on the main thread, so everything
            // after the crop is posted to the view's handler.
            view.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        CropCallback cropCallback = (CropCallback) callback;
                        // A fragment that has lost its activity gets no result and no toast; only
                        // the redraw below still runs.
                        if (cropCallback.fragment.getActivity() != null) {
                            if (bitmap != null) {
                                ImageFragment fragment = cropCallback.fragment;
                                ImagePickerOptions options = fragment.options;
                                // usePaint true sends the crop into the painting step, false
                                // delivers it straight away, and null options fall through to the
                                // retry toast.
                                if (options != null && options.usePaint) {
                                    Uri uri = BitmapLoader.saveBitmap(fragment.getActivity(), bitmap);
                                    // Fragment transactions are not allowed after state is saved,
                                    // so in that case the image is still written to storage but
                                    // the screen is left unchanged.
                                    if (!cropCallback.fragment.isStateSaved()) {
                                        CameraActivity activity = (CameraActivity) cropCallback.fragment.requireActivity();
                                        // A new PaintFragment is built when none exists or when
                                        // the saved Uri is not the same object it was last given;
                                        // the Uri is passed under the "picture" argument.
                                        if (activity.paintFragment == null || activity.paintImageUri != uri) {
                                            activity.paintImageUri = uri;
                                            PaintFragment paintFragment = new PaintFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("picture", uri);
                                            paintFragment.setArguments(bundle);
                                            activity.paintFragment = paintFragment;
                                        }
                                        // The frame is swapped to the paint fragment only when
                                        // currentMode is not already 2, the value stored here
                                        // together with setPaintMode(true), so a repeated crop
                                        // does not run the transaction again.
                                        if (activity.currentMode != 2) {
                                            activity.currentMode = 2;
                                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                            androidx.fragment.app.a_2 transaction = androidx.fragment.app.l_2.e(
                                                    supportFragmentManager, supportFragmentManager);
                                            transaction.e(R.id.frame, activity.paintFragment, null);
                                            transaction.g();
                                            activity.setPaintMode(true);
                                        }
                                        // Visibility is set even when the mode was already 2, so
                                        // the paint layout always shows and the crop layout hides
                                        // after a successful paint-mode crop.
                                        activity.binding.paintLayout.setVisibility(View.VISIBLE);
                                        activity.binding.cropLayout.setVisibility(View.INVISIBLE);
                                    }
                                } else if (options != null && !options.usePaint) {
                                    Uri uri = BitmapLoader.saveBitmap(fragment.getActivity(), bitmap);
                                    ((CameraActivity) cropCallback.fragment.requireActivity()).deliverResult(uri);
                                } else {
                                    ToastUtils.show(fragment.requireActivity(),
                                            cropCallback.fragment.getString(R.string.error_retry));
                                }
                            } else {
                                ToastUtils.show(cropCallback.fragment.requireContext(),
                                        cropCallback.fragment.getString(R.string.error_retry));
                            }
                        }
                    }

                    // The redraw runs whether or not a callback exists and whether or not the crop
                    // produced a bitmap.
                    if (view.redrawAfterCrop) {
                        view.invalidate();
                    }
                }
            });
        } catch (Exception e) {
            // Errors are reported only when no bitmap was produced; an exception thrown after
            // cropBitmap returned a bitmap is not passed on.
            if (result == null) {
                if (callback != null) {
                    // onError is called directly when already on the main thread; otherwise it is
                    // posted to the view's handler wrapped in an ErrorCallbackRunnable.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        ((CropCallback) callback).onError(e);
                    } else {
                        view.uiHandler.post(new ErrorCallbackRunnable(callback, e));
                    }
                }
            }
        } finally {
            view.isCropping.set(false);
        }
    }

}
