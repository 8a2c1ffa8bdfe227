// The device's picture picker (the gallery app's screen), which this host lacks: a plain host activity that
// answers ACTION_PICK and ACTION_GET_CONTENT for image/* with the device's picture ([DevicePictures]), as a
// user who picks that picture.
package host

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import java.io.File

/** The pictures on the device, a setting of the host. */
object DevicePictures {
    /** The picture the user picks: by default a plain light blue one, host/picture.png (on the class path beside this class). */
    var picture = File(DevicePictures::class.java.getResource("picture.png")!!.toURI())
}

/** The picture picker: answers RESULT_OK with the file uri of the device's picture. */
class PicturePicker : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(DevicePictures.picture)))
        finish()
    }

    companion object {
        /** Lets it answer the pickers' intents (the start and the tests that need it call this). */
        fun install() = Host.answerIntents(PicturePicker::class.java,
            IntentFilter(Intent.ACTION_PICK, "image/*").apply { addAction(Intent.ACTION_GET_CONTENT) })
    }
}
