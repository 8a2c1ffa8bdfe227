package graph

import app.intent.CameraIntentFactory
import app.intent.MainIntentFactory
import app.intent.ReviewIntentFactory
import app.intent.SettingIntentFactory
import session.SessionUpdateHandler

/** The navigators the feature screens reach each other through; App sets them at start. */
object AppGraph {
    lateinit var appNavigator: ReviewIntentFactory
    lateinit var verifyNavigator: MainIntentFactory
    lateinit var settingNavigator: SettingIntentFactory
    lateinit var cameraNavigator: CameraIntentFactory
    lateinit var appSessionUpdateHandler: SessionUpdateHandler

    @JvmStatic
    fun <T> of(vararg items: T): List<T> = items.toList()
}
