/*
 * Drives the first page of the camera flow. onCreate registers the result launcher. onResume then
 * either jumps to the crop page for a picture passed in the arguments or opens the system picker
 * once. The launcher's callback sends the picked uri onward through the hosting CameraActivity.
 * The pickerShown flag ties these steps together, so coming back to this page does not open the
 * picker again.
 */
package cameraui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions;
import com.tortario.qandateacher.camera.presentation.CameraActivity;

/**
 * The camera page. This host has no camera, so the picture comes from the system picker
 * (ACTION_GET_CONTENT, or ACTION_PICK for the album); the chosen uri goes to the crop page, or
 * straight back to the caller when no crop is asked.
 */
public class CameraFragment extends Fragment {
    public ActivityResultLauncher<Intent> picker;
    public boolean pickerShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so the launcher exists before onResume or the camera screen's
        // toggle listener first launches it.
        picker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            CameraActivity activity = (CameraActivity) requireActivity();
            Uri uri = result.getData() != null ? result.getData().getData() : null;
            // A cancelled pick and a result without a uri both close the whole activity instead of
            // leaving an empty page.
            if (result.getResultCode() != Activity.RESULT_OK || uri == null) {
                activity.finish();
            } else if (activity.cameraArgs.useCrop) {
                activity.showCropFragment(activity.cameraArgs.needRotate, uri);
            } else {
                activity.finishWithResult(uri);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty frame: the page shows nothing of its own while the picker is up.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment resumes again when the picker returns; without this check it would launch
        // the picker a second time.
        if (!pickerShown) {
            ImagePickerOptions args = ImagePickerOptions.fromBundle(requireArguments());
            if (args.pictureUriString != null) {
                pickerShown = true;
                ((CameraActivity) requireActivity()).showCropFragment(args.needRotate, Uri.parse(args.pictureUriString));
            } else {
                openPicker();
            }
        }
    }

    public void openPicker() {
        pickerShown = true;
        ImagePickerOptions args = ImagePickerOptions.fromBundle(requireArguments());
        // For example, useAlbum true sends ACTION_PICK and false sends ACTION_GET_CONTENT; both
        // are limited to image types below.
        Intent intent = args.useAlbum ? new Intent(Intent.ACTION_PICK) : new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        picker.launch(intent);
    }
}
