package image.loading

/**
 * Pair of callbacks that [ImageViewTarget] accepts.
 */
interface RequestCallback {
    /**
     * ImageViewTarget keeps no reference to either callback, so neither is invoked there.
     */
    fun onStart()

    fun onFinish()
}
