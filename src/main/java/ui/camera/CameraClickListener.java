/*
 * Opens the camera screen with album, crop and paint enabled, from the activity held by the host
 * binding, using request code 111 for the result.
 */
package ui.camera;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions;

import app.binding2.ContactBindingImpl;
import graph.AppGraph;

public final class CameraClickListener implements View.OnClickListener {

    public final CameraClickHost host;

    public CameraClickListener(CameraClickHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The host must be a ContactBindingImpl or this cast throws; a null activity makes the
        // click do nothing.
        ComponentActivity activity = ((ContactBindingImpl) host).contactActivity;
        if (activity != null) {
            ImagePickerOptions options = new ImagePickerOptions();
            options.useAlbum = true;
            options.useCrop = true;
            options.usePaint = true;
            activity.startActivityForResult(AppGraph.INSTANCE.getCameraNavigator().newCameraIntent(activity, options), 111);
        }
    }

    public interface CameraClickHost {
    }
}
