/*
 * Result of a tutorial launch: the label passed at launch and whether the result code was
 * RESULT_OK.
 */
package app.tutorial

data class TutorialRefreshData(
	val from: String,
	val resultOk: Boolean
)
