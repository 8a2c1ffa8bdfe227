package app.version

/** How the installed version stands against the released ones. */
enum class AppVersionStatus { FORCE, RECOMMENDED, LATEST }
