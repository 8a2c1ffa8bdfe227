/*
 * Hosts a camera, crop and drawing flow in one frame, swapping fragments by currentMode (0 camera,
 * 1 crop, 2 drawing). onCreate reads ImagePickerOptions from the intent extras and opens the
 * camera. showCropFragment passes the picture Uri and rotate flag on to the crop step. Back
 * navigation steps from crop to camera and from drawing to crop; otherwise the activity finishes.
 * In drawing mode, undo and redo move paths between the FreeDrawView's history and redoHistory
 * lists, and setLoading shows or hides the drawing tools that trigger them.
 */
package com.tortario.qandateacher.camera.presentation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.camera.FreeDrawView;
import com.tortario.qandateacher.baseapp.base.camera.HistoryPath;
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions;

import java.util.ArrayList;

import baseapp.presentation.BaseActivity;
import camerabinding.ActvCameraBinding;
import cameraui.CameraFragment;
import cameraui.CameraToggleListener;
import cameraui.CropFragment;
import paint.PaintFragment;

public class CameraActivity
    extends BaseActivity {

  public static final int MODE_CAMERA = 0;

  // 0: camera, 1: crop, 2: drawing
  public int currentMode = -1;
  /**
   * Last picture and rotation handed to the crop step; onBackPressed reuses them to rebuild crop
   * when leaving drawing mode.
   */
  public Uri pictureUri;
  public ImagePickerOptions cameraArgs;
  public boolean rotate;
  
  public ActvCameraBinding binding;
  public CameraFragment cameraFragment;
  public CropFragment pictureFragment;
  public PaintFragment drawFragment;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActvCameraBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.setLifecycleOwner(this);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().show();
    getSupportActionBar().hide();

    binding.outButton.setText(R.string.btn_out);
    binding.outButton.setOnClickListener(v -> finish());
    binding.toggleButton.setOnCheckedChangeListener(new CameraToggleListener(this));

    getSupportActionBar().hide();
    // Must be set before showCameraFragment, which calls cameraArgs.toBundle().
    cameraArgs = ImagePickerOptions.fromBundle(getIntent().getExtras());
    showCameraFragment();
  }

  public final void showCameraFragment() {
    // The camera fragment is built once and reused, keeping its first arguments for later returns
    // to camera mode.
    if (cameraFragment == null) {
      CameraFragment fragment = new CameraFragment();
      fragment.setArguments(cameraArgs.toBundle());
      cameraFragment = fragment;
    }

    // The replace is skipped when already in camera mode. commitAllowingStateLoss also commits
    // after state is saved, at the cost of losing the change if the activity is restored.
    if (currentMode != MODE_CAMERA) {
      currentMode = MODE_CAMERA;
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.frame, cameraFragment, null);
      transaction.commitAllowingStateLoss();
      setLoading(false);
    }

    // Returning to camera always leaves the toggle unchecked.
    if(binding.toggleButton.isChecked()) {
      binding.toggleButton.setChecked(false);
    }

    binding.toggleButton.setVisibility(View.VISIBLE);
    binding.outButton.setVisibility(View.INVISIBLE);
  }

  /**
   * true shows the drawing tools, wires undo and redo, and disables both buttons; false hides the
   * tools and clears both listeners.
   */
  public final void setLoading(boolean isLoading) {
    if(isLoading) {
      binding.drawToolsLayout.setVisibility(View.VISIBLE);
      binding.undoButton.setOnClickListener(this::undo);
      binding.redoButton.setOnClickListener(this::redo);
      
      if(binding.redoButton != null) {
        binding.redoButton.setEnabled(false);
      }

      if(binding.undoButton != null) {
        binding.undoButton.setEnabled(false);
      }
    } else if(binding.drawToolsLayout != null ) {
      binding.drawToolsLayout.setVisibility(View.GONE);
      binding.redoButton.setOnClickListener(null);
      binding.undoButton.setOnClickListener(null);
    }
  }

  // Moves the last undone path back onto the drawing.
  public void redo(View view) {
    if(currentMode == 2) {
      PaintFragment drawFragment = this.drawFragment;
      if(drawFragment != null) {
        FreeDrawView drawView = drawFragment.binding.drawView;
        // Redo pops the newest undone path: history [A,B] with redoHistory [C] becomes history
        // [A,B,C] with redoHistory empty.
        if(drawView.redoHistory.size() > 0) {
          ArrayList<HistoryPath> paths = drawView.history;
          ArrayList<HistoryPath> undonePaths = drawView.redoHistory;
          paths.add(undonePaths.get(undonePaths.size() - 1));
          ArrayList<HistoryPath> remainingUndone = drawView.redoHistory;
          remainingUndone.remove(remainingUndone.size() - 1);
          drawView.invalidate();
          drawView.updateUndoRedoButtons();
        }
      }
    }
  }

  // Moves the last drawn path into the undone list.
  public void undo(View view) {
    if(currentMode == 2) {
      PaintFragment drawFragment = this.drawFragment;
      if(drawFragment != null) {
        FreeDrawView drawView = drawFragment.binding.drawView;
        // Undo pops the newest drawn path: history [A,B] becomes [A] with redoHistory [B], so a
        // later redo restores B.
        if(drawView.history.size() > 0) {
          drawView.invalidate();
          ArrayList<HistoryPath> undonePaths = drawView.redoHistory;
          ArrayList<HistoryPath> paths = drawView.history;
          undonePaths.add(paths.get(paths.size() - 1));
          ArrayList<HistoryPath> remainingPaths = drawView.history;
          remainingPaths.remove(remainingPaths.size() - 1);
          drawView.invalidate();
          drawView.updateUndoRedoButtons();
        }
      }
    }
  }

  public final void showCropFragment(boolean rotate, Uri pictureUri) {
    // Uris are compared by reference, so a different Uri instance with the same value still builds
    // a new crop fragment.
    if(pictureFragment == null || this.pictureUri != pictureUri) {
      this.pictureUri = pictureUri;
      this.rotate = rotate;
      CropFragment fragment = new CropFragment();
      Bundle arguments = cameraArgs.toBundle();
      // The crop fragment gets the camera options plus the "picture" and "rotate" keys.
      arguments.putParcelable("picture", pictureUri);
      arguments.putBoolean("rotate", rotate);
      fragment.setArguments(arguments);
      pictureFragment = fragment;
    }

    // Same mode guard as camera: a repeated call does not re-commit the transaction.
    if (currentMode != 1) {
      currentMode = 1;
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.frame, pictureFragment, null);
      transaction.commitAllowingStateLoss();
      setLoading(false);

    }

    // In crop mode the out button replaces the camera toggle.
    binding.outButton.setVisibility(View.VISIBLE);
    binding.toggleButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // In camera mode (or before any mode is set), back finishes directly, without the RESULT_OK
    // that onBackPressed would set.
    if(keyCode == KeyEvent.KEYCODE_BACK) {
      if (currentMode == 1 || currentMode == 2) {
        onBackPressed();
      } else {
        finish();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onBackPressed() {
    // Steps back one stage; only from camera mode does it finish with RESULT_OK.
    if(currentMode == 1) {
      showCameraFragment();
    } else if (currentMode == 2) {
      showCropFragment(rotate, pictureUri);
    } else {
      setResult(RESULT_OK);
      finish();
    }
  }

  public final void finishWithResult(Uri resultUri) {
    Intent intent = new Intent();
    // The result carries the option's imageKeySource and the result Uri as a string under
    // "pictureUriStr".
    intent.putExtra("imageKeySource", cameraArgs.imageKeySource);
    intent.putExtra("pictureUriStr", resultUri.toString());
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    // Coming back to the activity unchecks the toggle, which fires its listener if it was checked.
    binding.toggleButton.setChecked(false);
  }
}
