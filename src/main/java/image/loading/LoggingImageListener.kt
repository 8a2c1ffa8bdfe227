package image.loading

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber

/**
 * Image request listener that logs failed and cancelled requests under the "Coil" tag.
 */
class LoggingImageListener: ImageRequest.Listener {

    /**
     * Left empty so that only cancelled and failed requests produce output.
     */
    override fun onStart(request: ImageRequest) {
        // do not log
    }

    override fun onCancel(request: ImageRequest) {
        Timber.tag("Coil").d("Cancel load image")
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        Timber.tag("Coil").e("Error request : $request} $result")
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // do not log
    }

}
