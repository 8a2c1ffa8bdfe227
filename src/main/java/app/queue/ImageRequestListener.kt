/*
 * Coil request listener that only logs the throwable of a failed load; the other callbacks do
 * nothing, because showing the image or an error is left to the request's target.
 */
package app.queue

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import logging.Logs

class ImageRequestListener : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        Logs.logThrowable(result.throwable)
    }
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
    override fun onCancel(request: ImageRequest) {}
    override fun onStart(request: ImageRequest) {}
}
