/*
 * The crop page of the camera flow, built in code as a full-size CropImageView under a done
 * button. onCreateView decodes the "picture" uri from the arguments and, when "rotate" is set,
 * turns it by its exif angle. crop later takes the framed part and saves it. It then either
 * finishes the activity with the saved uri or swaps this page for the paint page.
 */
package cameraui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.camera.CropImageView;
import com.tortario.qandateacher.camera.presentation.CameraActivity;


import imagedecoder.BitmapLoader;
import paint.PaintFragment;

/**
 * The crop page: shows the picture ("picture", turned by its exif angle when "rotate") in a
 * CropImageView; the done button saves the cropped part and hands it to the paint page
 * (usePaint) or back to the caller.
 */
public class CropFragment extends Fragment {
    public CropImageView cropImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        cropImageView = new CropImageView(inflater.getContext(), null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the crop view fills the page, and the
        // button sits over it at the bottom centre.
        root.addView(cropImageView, new FrameLayout.LayoutParams(-1, -1));
        Button done = new Button(inflater.getContext());
        done.setText(R.string.btn_crop_done);
        root.addView(done, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        done.setOnClickListener(v -> crop());

        Uri picture = requireArguments().getParcelable("picture");
        Bitmap bitmap = app.camera.BitmapLoader.decodeSampledBitmap(requireContext(), picture, 2048);
        if (bitmap != null && requireArguments().getBoolean("rotate")) {
            Matrix matrix = new Matrix();
            matrix.postRotate(app.camera.BitmapLoader.getExifRotation(requireContext(), picture));
            // The rotated copy is built from the whole bitmap with filtering on. For a 90 degree
            // angle, a 2000 by 1000 picture becomes 1000 by 2000.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        cropImageView.setImageBitmap(bitmap);
        return root;
    }

    public void crop() {
        Bitmap bitmap = cropImageView.getCroppedBitmap();
        // With no cropped bitmap, or when saving fails below, the page stays as it is and done can
        // be pressed again.
        if (bitmap == null) {
            return;
        }
        CameraActivity activity = (CameraActivity) requireActivity();
        Uri uri = BitmapLoader.saveBitmap(activity, bitmap);
        if (uri == null) {
            return;
        }
        if (!activity.cameraArgs.usePaint) {
            activity.finishWithResult(uri);
            return;
        }
        PaintFragment paintFragment = new PaintFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("picture", uri);
        paintFragment.setArguments(bundle);
        activity.drawFragment = paintFragment;
        activity.currentMode = 2;
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the change is then not part of that saved state.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, paintFragment, null).commitAllowingStateLoss();
        activity.setLoading(true);
    }
}
