package tracking

/** The tracker the screens inject under this name is the Adjust one. */
typealias AdjustTracker = app.analytics2.AdjustTracker
