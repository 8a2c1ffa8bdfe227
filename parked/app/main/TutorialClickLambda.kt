package app.main

import app.tutorial.TutorialRefreshData
import app.webcallback.WebCallbackLogger

class TutorialClickLambda(private val logger: WebCallbackLogger) : (TutorialRefreshData) -> Unit {
    override fun invoke(data: TutorialRefreshData) {
        if (data.resultOk) {
            logger.log("click:guideButton", "{from: \"${data.from}\"}")
        }
    }
}
