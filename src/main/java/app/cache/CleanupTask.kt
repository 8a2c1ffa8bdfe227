package app.cache

/**
 * A single cleanup step.
 */
abstract class CleanupTask {
    /**
     * Returns nothing, so a task cannot report whether it did any work.
     */
    abstract fun run()

    /**
     * Code shared by all cleanup tasks.
     */
    val requestCode = 2106
}
