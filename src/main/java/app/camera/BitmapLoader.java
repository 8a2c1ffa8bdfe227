/*
 * Loads pictures from content or file URIs for upload. A bounds-only decode picks a power-of-two
 * sample size, a second decode reads the shrunk bitmap, and getFile writes it as a JPEG in the
 * cache directory. getExifRotation separately turns the EXIF orientation tag into 0, 90, 180 or
 * 270 degrees. Decode and read failures are logged or swallowed and come back as null, a sample
 * size of 1 or a rotation of 0, so callers must check results. The last decoded bounds sit in
 * static fields shared by all callers.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

final public class BitmapLoader {
    /**
     * Overwritten with the source's pixel size on every calculateInSampleSize call; being static
     * and shared, they describe only the most recent call.
     */
    public static int imageWidth;
    public static int imageHeight;

    // Bitmap을 적절한 크기로 줄이는 데 필요한 샘플 크기를 계산합니다.
    public static int calculateInSampleSize(Context context, Uri uri, int reqSize) {
        // 이미지를 아직 읽지 않기 위해 옵션 설정
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight are filled without allocating
        // pixels.
        options.inJustDecodeBounds = true;

        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException ex) {
            // 파일을 찾지 못하면 크기 정보 없이 계속 진행합니다.
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }

        imageWidth = options.outWidth;
        imageHeight = options.outHeight;

        // 이미지의 길이가 reqSize보다 크면 계속 2승을 함
        int inSampleSize = 1;
        // Doubles until both sides fit: for 4000x3000 with reqSize 1600, 1 leaves 4000 > 1600, 2
        // leaves 2000 > 1600, and 4 gives 1000x750, so 4 is returned. Bounds of 0, as when the
        // file was not found, skip the loop and give 1.
        while (options.outWidth / inSampleSize > reqSize || options.outHeight / inSampleSize > reqSize) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    // [INFO]적절한 크기로 설정한 해상도에 따른 Bitmap 생성
    // Bitmap 객체를 이미지 리사이즈 (sample, 축소를 위해 reqSize 적용)
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqSize) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            // This stream feeds only the full decode; calculateInSampleSize opens and closes its
            // own, because a bounds decode consumes the stream it reads.
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = calculateInSampleSize(context, uri, reqSize);
                options.inJustDecodeBounds = false;
                // Null when the data cannot be decoded; otherwise each side is shrunk by the
                // sample size.
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
        } catch (SecurityException ex) {
            // A denied or missing URI is logged, and null is returned.
            timber.log.Timber.tag("CropImageView").d(ex.getMessage());
        } catch (FileNotFoundException ex) {
            timber.log.Timber.tag("CropImageView").d(ex.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    timber.log.Timber.tag("CropImageView").d(ex.getMessage());
                }
            }
        }

        return bitmap;
    }

    // exif를 사용해 별도로 얻어온 그림의 각도에 따라 회전 처리
    public static int getExifRotation(Context context, Uri uri) {
        int exifRotation = 0;
        // Only content and file URIs are read; any other scheme returns 0.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (InputStream exifInputStream = context.getContentResolver().openInputStream(uri)) {
                //해당 exif의 autorotate 라이브러리로 가져옵니다. 해당 각도는 전면 촬영의 좌우 반전된 각도도 가져올 수 있습니다.
                androidx.exifinterface.media.ExifInterface reader = new androidx.exifinterface.media.ExifInterface(exifInputStream);
                int exifOrientation = reader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                // Only the three plain rotations map to degrees; undefined, normal and mirrored
                // orientations keep 0.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        exifRotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        exifRotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        exifRotation = 270;
                        break;
                }
            } catch (IOException e) {
                timber.log.Timber.tag("CropImageView").d("An error occurred while getting the exif data: " + e.getMessage());
                // An unreadable stream or EXIF block counts as no rotation.
                return 0;
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            if (!"file".equals(uri.getScheme())){
                String m = "Uri lacks 'file' scheme: " + uri;
                IllegalArgumentException e = new IllegalArgumentException(m.toString());
                throw e;
            }
            // A file URI without a path throws IllegalArgumentException instead of returning 0.
            if (path == null) {
                String m = "Uri path is null: " + uri;
                IllegalArgumentException e = new IllegalArgumentException(m.toString());
                throw e;
            }

            File file = new File(path);

            try {
                //해당 exif의 autorotate 라이브러리로 가져옵니다. 해당 각도는 전면 촬영의 좌우 반전된 각도도 가져올 수 있습니다.
                androidx.exifinterface.media.ExifInterface reader = new androidx.exifinterface.media.ExifInterface(file);
                int exifOrientation = reader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        exifRotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        exifRotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        exifRotation = 270;
                        break;
                }
            } catch (IOException e) {
                timber.log.Timber.tag("CropImageView").d("An error occurred while getting the exif data: " + e.getMessage());
                return 0;
            }
        }

        return exifRotation;
    }

    /**
     * The picture at uri, scaled down and saved as a JPEG in the cache for upload; null when it
     * cannot be decoded or written.
     */
    public static File getFile(Context context, Uri uri) {
        // 1600 is the reqSize, so the decode shrinks the picture by powers of two until the
        // sample-size math puts both sides at or under 1600 pixels.
        Bitmap bitmap = decodeSampledBitmap(context, uri, 1600);
        if (bitmap == null) return null;
        // Millisecond timestamps keep names apart between calls; an existing file with the same
        // name is overwritten.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // Quality is 90 of 100; a false result from compress gives null, the same as a write
            // error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) return null;
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
