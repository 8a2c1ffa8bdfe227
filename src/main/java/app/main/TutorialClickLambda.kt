/*
 * Tracks a guide-button click, tagged with the tutorial's from value, only when the tutorial
 * result is OK; all other results are dropped.
 */
package app.main

import app.tutorial.TutorialRefreshData
import webview.WebTracker

class TutorialClickLambda(private val logger: WebTracker) : (TutorialRefreshData) -> Unit {
    override fun invoke(data: TutorialRefreshData) {
        if (data.resultOk) {
            logger.track("click:guideButton", "{from: \"${data.from}\"}")
        }
    }
}
