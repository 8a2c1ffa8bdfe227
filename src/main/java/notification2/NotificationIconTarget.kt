/*
 * Acts as a Coil target that feeds a loaded notification image back to a suspended coroutine as a
 * Bitmap. On a load error it falls back to the app icon, which it loads through the manager's
 * context.
 */
package notification2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import coil.target.Target
import com.tortario.qandateacher.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import androidx.core.graphics.drawable.toBitmap

/**
 * The caller passes the same continuation for both parameters, so whichever callback fires resumes
 * the same waiting call.
 */
class NotificationIconTarget(
    val pendingBitmap: Continuation<Bitmap>,
    val notificationManager: QandaNotificationManagerImpl,
    val bitmapTarget: Continuation<Bitmap>
) : Target {
    override fun onSuccess(result: Drawable) {
        bitmapTarget.resume(result.toBitmap())
    }

    override fun onError(error: Drawable?) {
        // 이미지 로드 실패 시 앱 아이콘으로 대체
        pendingBitmap.resume(
            checkNotNull(
                AppCompatResources.getDrawable(
                    notificationManager.context,
                    R.drawable.app_icon
                )
            ).toBitmap()
        )
    }

    /**
     * No placeholder is shown while loading.
     */
    override fun onStart(placeholder: Drawable?) {

    }
}
