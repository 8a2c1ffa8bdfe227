/*
 * Runnable that resets the crop view to its initial state, then passes the bitmap, wrapped in a
 * drawable, to CropImageView.applyDrawable.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tortario.qandateacher.baseapp.base.camera.CropImageView;

public final class CropImageUpdate implements Runnable {
    public final Bitmap bitmap;
    public final CropImageView cropImageView;

    public CropImageUpdate(CropImageView cropImageView, Bitmap bitmap) {
        this.cropImageView = cropImageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // 전달받은 bitmap으로 crop view를 세팅합니다.
        cropImageView.state = cropImageView.initialState;
        // The view's resources give the drawable the screen's density for scaling.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(cropImageView.getResources(), bitmap);
        CropImageView.applyDrawable(cropImageView, bitmapDrawable);
    }
}
