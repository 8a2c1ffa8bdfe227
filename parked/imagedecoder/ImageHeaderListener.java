/*
 * Header-decoded hook that applies ImageDecoders.configure to each decoder and ignores the image
 * info and source it receives.
 */
package imagedecoder;

import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.OnHeaderDecodedListener;

public final class ImageHeaderListener implements OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info,
                                ImageDecoder.Source source) {
        ImageDecoders.configure(decoder);
    }
}
