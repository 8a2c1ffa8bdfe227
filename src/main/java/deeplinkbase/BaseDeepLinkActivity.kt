package deeplinkbase

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity that receives every deep link; it shows nothing and finishes once the link is
 * dispatched.
 */
abstract class BaseDeepLinkActivity : AppCompatActivity()
