/*
 * Data binding of actv_camera with no variables and no observed fields. The constructor looks up
 * each view once by id. The overridden binding hooks report nothing to bind or do, so the object
 * only hands the camera screen its views. Callers get it through inflate or bind, and both reach
 * the constructor with no binding component.
 */
package camerabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

/**
 * Binding of actv_camera: the camera screen's toolbar, out and toggle buttons, undo/redo tools and
 * the frame that holds the camera, crop and paint fragments. No variables.
 */
public class ActvCameraBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final Button outButton;
    public final ToggleButton toggleButton;
    public final View drawToolsLayout;
    public final View undoButton;
    public final View redoButton;
    public final FrameLayout frame;

    public ActvCameraBinding(Object bindingComponent, View root) {
        // The last argument is the count of observable fields. It is zero here, which is why
        // onFieldChange never has a field to react to.
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        outButton = root.findViewById(R.id.outButton);
        toggleButton = root.findViewById(R.id.toggleButton);
        drawToolsLayout = root.findViewById(R.id.drawToolsLayout);
        undoButton = root.findViewById(R.id.undoButton);
        redoButton = root.findViewById(R.id.redoButton);
        frame = root.findViewById(R.id.frame);
    }

    public static ActvCameraBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved against any container,
        // and the root is not attached; the caller attaches it itself.
        return bind(inflater.inflate(R.layout.actv_camera, null, false));
    }

    public static ActvCameraBinding bind(View view) {
        return new ActvCameraBinding(null, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False tells the data-binding runtime that the variable was not taken, since this binding
        // declares none.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
