package imagedecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Reads a picture from its uri and writes edited pictures to the cache. */
public final class BitmapLoader {
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }

    /** Saves as JPEG in the cache folder; null when writing fails. */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) return null;
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }
}
