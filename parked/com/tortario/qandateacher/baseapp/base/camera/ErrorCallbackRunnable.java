/*
 * Carries a crop failure to the main thread: once posted to a view handler, run casts the stored
 * listener to CropCallback and passes the stored throwable to its onError.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import androidx.annotation.Nullable;

import paint.CropCallback;

public final class ErrorCallbackRunnable implements Runnable {

    @Nullable
    public final CropImageView.OnCropCompleteListener callback;
    @Nullable
    public final Throwable throwable;

    public ErrorCallbackRunnable(@Nullable CropImageView.OnCropCompleteListener callback, Exception e) {
        this.callback = callback;
        this.throwable = e;
    }

    @Override
    public void run() {
        ((CropCallback) this.callback).onError(throwable);
    }
}
