/*
 * Holds the picture URI string and the image key source read from an Intent's extras.
 * hasPictureUri is true only for a non-null, non-empty string, and toUri parses that string.
 */
package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class PictureRequest {
    public String imageKeySource;
    public String pictureUri;

    public final boolean hasPictureUri() {
        // TextUtils.isEmpty counts null as empty.
        return !TextUtils.isEmpty(pictureUri);
    }

    public final Uri toUri() {
        return Uri.parse(pictureUri);
    }

    static public PictureRequest fromIntent(Intent intent) {
        PictureRequest pictureRequest = new PictureRequest();
        intent.getBooleanExtra("textQuestion", false);
        intent.getBooleanExtra("rotate", false);
        pictureRequest.pictureUri = intent.getStringExtra("pictureUriStr");
        intent.getStringExtra("ocrKey");
        intent.getBooleanExtra("qalculator", false);
        pictureRequest.imageKeySource = intent.getStringExtra("imageKeySource");
        return pictureRequest;
    }
}
