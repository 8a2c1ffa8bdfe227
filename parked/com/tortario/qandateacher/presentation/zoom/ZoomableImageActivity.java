/*
 * Full-screen, portrait-only image viewer that pages through captioned images, each shown in its
 * own ZoomableImageFragment. It takes either one image under "zoomableImage" or a list plus a
 * start index under "zoomableImageList" and "position", and finishes when neither extra is
 * present. Pulling the layout reports back through the OnDismissListener this activity implements.
 * The title shows the current caption, plus a position and count when there is more than one
 * image. Back first hides a visible loading dialog before leaving the screen.
 */
package com.tortario.qandateacher.presentation.zoom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.PullDismissLayout;

import app.zoom.ZoomImageRotateListener;
import app.zoom.ZoomPageChangeListener;
import app.zoom.ZoomableImageFragment;
import app.chat.template.ImageCaption;
import app.databinding.PhotoViewerBindingBase;
import app.base.fragment.BaseActivity;

import java.util.ArrayList;

import y.l.d;
import y.n.b.q;
import y.n.b.y_2;

public class ZoomableImageActivity extends BaseActivity implements PullDismissLayout.OnDismissListener {

    public PhotoViewerBindingBase binding;
    public ImagePagerAdapter pagerAdapter;

    public int currentPosition;

    /**
     * Always takes the list path in onCreate; position must be a valid index into caption.
     */
    public static Intent newIntent(Context context, int position, ArrayList<ImageCaption> caption) {
        Intent intent = new Intent(context, ZoomableImageActivity.class)
                .putExtra("position", position)
                .putExtra("zoomableImageList", caption);

        return intent;
    }

    @Override
    public void onBackPressed() {
        // While a loading dialog is showing and the activity is not finishing, Back only hides the
        // dialog and does not leave the screen.
        if (!isFinishing() && (loadingDialog != null && loadingDialog.isShowing())) {
            hideLoadingDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = d.e(this, R.layout.actv_zoomable_image);
        binding.p(this); //lifecycle binding

        // The portrait lock goes through this class's setRequestedOrientation override, so on API
        // level 26 the request has no effect.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding.pullDismissLayout.setListener(this);
        binding.pullDismissLayout.setAnimateAlpha(true);

        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(binding.viewPager.getAdapter().c());
        binding.viewPager.b(new ZoomPageChangeListener(this));

        // The adapter and listeners are already attached, so a null intent finishes with an empty
        // pager.
        if (getIntent() == null) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.viewPager.setTransitionName("ZOOM_IMAGE_VIEW");
        }

        if (getIntent().getSerializableExtra("zoomableImage") != null) {
            ImageCaption zoomableImage = (ImageCaption) getIntent().getSerializableExtra("zoomableImage");
            // Only one item is added on this path, so the title is the caption, or an empty string
            // if the caption is null.
            pagerAdapter.addItem(zoomableImage);

            if (pagerAdapter.c() > 1) {
                binding.titleText.setText(String.format(getString(R.string.zoomable_title_format),
                        (zoomableImage.caption != null) ? zoomableImage.caption : "",
                        currentPosition + 1, pagerAdapter.c()));
            } else {
                binding.titleText.setText((zoomableImage.caption != null) ? zoomableImage.caption : "");
            }

        } else if (getIntent().getSerializableExtra("zoomableImageList") != null) {
            ArrayList<ImageCaption> zoomableImageList = (ArrayList) getIntent().getSerializableExtra("zoomableImageList");

            for (ImageCaption template : zoomableImageList) {
                pagerAdapter.addItem(template);
            }
            // Sets the offscreen limit to the list size so every page's fragment is kept alive.
            binding.viewPager.setOffscreenPageLimit(zoomableImageList.size());

            currentPosition = getIntent().getIntExtra("position", 0);
            binding.viewPager.setCurrentItem(currentPosition);

            // The title uses the start image, so position must index into the list. For example,
            // position 2 of 5 images passes the caption, 3 and 5 to the format string.
            ImageCaption zoomableImage = zoomableImageList.get(currentPosition);
            if (pagerAdapter.c() > 1) {
                binding.titleText.setText(String.format(getString(R.string.zoomable_title_format),
                        (zoomableImage.caption != null) ? zoomableImage.caption : "",
                        currentPosition + 1, pagerAdapter.c()));
            } else {
                binding.titleText.setText((zoomableImage.caption != null) ? zoomableImage.caption : "");
            }

        } else {
            finish();
            return;
        }

        // The toolbar is configured only when an image was loaded, because both finish branches
        // return before reaching this point.
        T(binding.toolbar);
        P().m(true);
        P().p(false);

        binding.imageView.setOnClickListener(new ZoomImageRotateListener(this));

        P().q(R.drawable.system_back_white);
    }

    /**
     * Pager adapter with one fragment per caption, created on demand from the items list.
     */
    public class ImagePagerAdapter extends y_2 {

        public ArrayList<ImageCaption> items = new ArrayList<>();

        public ImagePagerAdapter(q fm) {
            super(fm);
        }

        /**
         * After appending, notifies b_3 inside a lock on the adapter when it is set, then notifies
         * a_4.
         */
        public void addItem(ImageCaption item) {
            items.add(item);
            synchronized (this) {
                if (b_3 != null) {
                    b_3.onChanged();
                }
            }
            a_4.notifyChanged();
        }

        @Override
        public int c() {
            return items.size();
        }

        @Override
        public Fragment k(int position) {
            // A fresh fragment is created for each request and receives its item under the
            // "zoomableImage" argument.
            Fragment fragment = new ZoomableImageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("zoomableImage", items.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // orientation requests are ignored on API level 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
