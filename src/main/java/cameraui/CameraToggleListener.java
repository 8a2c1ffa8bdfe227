package cameraui;

import android.widget.CompoundButton;

import com.tortario.qandateacher.camera.presentation.CameraActivity;

/**
 * The camera screen's toggle: checking it opens the album (the system picker). The activity
 * unchecks it again when the camera page shows or the activity restarts.
 */
public final class CameraToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CameraActivity activity;

    public CameraToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && activity.cameraFragment != null) {
            activity.cameraFragment.openPicker();
        }
    }
}
