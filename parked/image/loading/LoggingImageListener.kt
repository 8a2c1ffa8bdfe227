package image.loading

import j5.g_2

/**
 * Image request listener that logs failed and cancelled requests under the "Coil" tag.
 */
class LoggingImageListener: g_2.b_2 {

    /**
     * Left empty so that only cancelled and failed requests produce output.
     */
    override fun a() {
        // do not log
    }

    override fun onCancel() {
        val log = iu.a_2.a
        log.g("Coil")
        log.a("Cancel load image")
    }

    override fun b(request: g_2, result: j5.d_2) {
        val log = iu.a_2.a
        log.g("Coil")
        log.b("Error request : $request} $result")
    }

    override fun onSuccess() {
        // do not log
    }

}
