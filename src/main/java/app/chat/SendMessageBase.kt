/*
 * Five string fields, each nullable, so any of them may be absent.
 */
package app.chat

data class SendMessageBase(
  val text: String?,
  val code: String?,
  val imageKey: String?,
  val replyToken: String?,
  val extras: String?
)
