/*
 * Holds the settings of one image-picking session: album or camera source, crop, paint step, crop
 * ratio and frame scale, guides, flash, rotation, and source strings. It converts them to and from
 * a Bundle whose keys equal the field names. toBundle writes every field, so fromBundle of its
 * output restores the same values.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import android.os.Bundle;

public final class ImagePickerOptions {
    public boolean useAlbum = false;
    public boolean useCamera = true;
    public boolean useCrop = true;
    public boolean usePaint = false;

    public String pictureUriString;
    public String pictureUrl;
    /**
     * FREE is the default crop mode.
     */
    public CropImageView.CropMode cropRatio = CropImageView.CropMode.FREE;
    public float cropFrameScaleWidth = 1f;
    public float cropFrameScaleHeight = 1f;

    public boolean needCropLottieGuide = false;
    public boolean needCameraLottieGuide = false;
    public boolean useCameraFlash = false;
    public boolean needRotate = false;
    public String imageKeySource;

    /**
     * Absent keys do not fall back to the field defaults: useCamera and useCrop become false,
     * strings and cropRatio become null, and only the two frame scales default to 1.
     */
    public static ImagePickerOptions fromBundle(Bundle bundle) {
        ImagePickerOptions options = new ImagePickerOptions();
        options.useAlbum = bundle.getBoolean("useAlbum");
        options.useCamera = bundle.getBoolean("useCamera");
        options.useCrop = bundle.getBoolean("useCrop");
        options.usePaint = bundle.getBoolean("usePaint");
        options.pictureUriString = bundle.getString("pictureUriString");
        options.pictureUrl = bundle.getString("pictureUrl");
        options.cropRatio = (CropImageView.CropMode) bundle.getSerializable("cropRatio");
        options.cropFrameScaleWidth = bundle.getFloat("cropFrameScaleWidth",1f);
        options.cropFrameScaleHeight = bundle.getFloat("cropFrameScaleHeight",1f);
        options.needCropLottieGuide = bundle.getBoolean("needCropLottieGuide");
        options.needCameraLottieGuide = bundle.getBoolean("needCameraLottieGuide");
        options.useCameraFlash = bundle.getBoolean("useCameraFlash");
        bundle.getBoolean("canShowOcrOnOffButton");
        options.needRotate = bundle.getBoolean("needRotate");
        options.imageKeySource = bundle.getString("imageKeySource");
        return options;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("useAlbum", useAlbum);
        bundle.putBoolean("useCamera", useCamera);
        bundle.putBoolean("useCrop", useCrop);
        bundle.putBoolean("usePaint", usePaint);
        bundle.putString("pictureUriString", pictureUriString);
        bundle.putString("pictureUrl", pictureUrl);
        bundle.putSerializable("cropRatio", cropRatio);
        bundle.putFloat("cropFrameScaleWidth", cropFrameScaleWidth);
        bundle.putFloat("cropFrameScaleHeight", cropFrameScaleHeight);
        bundle.putBoolean("needCropLottieGuide", needCropLottieGuide);
        bundle.putBoolean("needCameraLottieGuide", needCameraLottieGuide);
        bundle.putBoolean("useCameraFlash", useCameraFlash);
        bundle.putBoolean("needRotate", needRotate);
        bundle.putString("imageKeySource", imageKeySource);
        return bundle;
    }
}
