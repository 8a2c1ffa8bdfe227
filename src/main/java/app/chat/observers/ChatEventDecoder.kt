/*
 * Turns parsed chat JSON objects into the app's event and message models, choosing each model by
 * the object's "type" string. decode handles whole socket frames and passes each entry of a
 * "messages" array to decodeMessage, which uses command, action, source and user for nested
 * objects. The small JsonObject readers at the bottom make fields lenient: a missing or wrongly
 * typed field becomes null, false, an empty list or a default. A non-object where an object is
 * required, or a malformed created_at, does throw.
 */
package app.chat.observers

import app.chat.ChatCommand
import app.chat.ChatError
import app.chat.ChatEvent
import app.chat.ChatMessage
import app.chat.ChatRoomState
import app.chat.ChatRoomStates
import app.chat.ChatStatus
import app.chat.ChatToast
import app.chat.Message
import app.chat.MessageExtra
import app.chat.MessageImage
import app.chat.MessageInstanceCommand
import app.chat.MessageLottie
import app.chat.MessageNone
import app.chat.MessageTemplate
import app.chat.MessageText
import app.chat.Ping
import app.chat.StatusUpdate
import chat.message2.MessageSource
import chat.message2.MessageSourceBot
import chat.message2.MessageSourceUser
import chat.template2.CarouselColumn
import chat.template2.ChatAction
import chat.template2.ChatTemplateButtons
import chat.template2.ChatTemplateCarousel
import chat.template2.ChatTemplateHeader
import chat.template2.ChatTeacherInfoCarouselColumn
import chat.template2.ChatTemplateTeacherInfoCarousel
import chat.template2.ChatTemplateTeacherSolveInfo
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Reads the chat JSON (socket frames and the messages of a past question) into the chat model.
 * Frames: {"type": "messages"|"status_update"|"toast"|"error"|"ping"|"room_states", ...}.
 * Messages: {"type": "text"|"image"|"lottie"|"template"|"instant_command", "token", "source",
 * "created_at", "caption", "is_hidden", ...}.
 */
object ChatEventDecoder {
    /**
     * An unknown or missing type gives null, so the caller can drop the frame. A missing
     * "messages" or "room_states" array decodes to an event with an empty list.
     */
    fun decode(o: JsonObject): ChatEvent? = when (o.str("type")) {
        "messages" -> ChatMessage(o.arr("messages").map { decodeMessage(it.jsonObject) })
        "status_update" -> o.obj("status")?.let {
            // Without a "status" object the whole frame decodes to null rather than to an empty
            // status; absent active and typing read as false.
            StatusUpdate(ChatStatus(it.bool("active"), it.bool("typing"), it.obj("source")?.let(::source)))
        }
        "toast" -> ChatToast(o.str("text").orEmpty())
        "error" -> ChatError(o.str("error").orEmpty())
        "ping" -> Ping(o.str("identifier").orEmpty())
        "room_states" -> ChatRoomStates(o.arr("room_states").map {
            val s = it.jsonObject
            // Each entry must be a JSON object or jsonObject throws and fails the frame. Only name
            // falls back to an empty string; the other strings stay null when absent, and absent
            // or non-boolean flags are false.
            ChatRoomState(s.str("name").orEmpty(), s.bool("is_question_state"), s.bool("is_answer_state"), s.str("status_code"),
                s.bool("is_chat_input_type"), s.str("chat_input_type"), s.bool("is_toolbar_title"),
                s.bool("is_back_pressed_handler"), s.str("back_pressed_handler"))
        })
        else -> null
    }

    fun decodeMessage(o: JsonObject): Message {
        // The shared extra is built before the type is checked, so it exists even for unknown
        // types. A created_at that Instant.parse cannot read throws instead of becoming null.
        val extra = MessageExtra(o.str("text"), o.obj("source")?.let(::source), o.str("type"), o.str("token").orEmpty(),
            o.str("created_at")?.let { Instant.parse(it) }, o.str("caption"), o.bool("is_hidden"))
        // Unknown types, and templates that are missing or of an unknown type, become MessageNone
        // rather than null, so the list keeps one entry per input element.
        return when (o.str("type")) {
            "text" -> MessageText(o.str("text").orEmpty(), extra)
            "image" -> MessageImage(o.str("preview_image_url").orEmpty(), o.str("original_content_url").orEmpty(), extra)
            "lottie" -> MessageLottie(o.str("lottie_emoji_url").orEmpty(), extra)
            "instant_command" -> MessageInstanceCommand(command(o), extra)
            "template" -> o.obj("template")?.let { t ->
                when (t.str("type")) {
                    "buttons" -> ChatTemplateButtons(t.str("text"), t.str("thumbnail_image_url"), t.arr("actions").map(::action), t.str("caption"))
                    "carousel" -> ChatTemplateCarousel(t.arr("columns").map {
                        val c = it.jsonObject
                        CarouselColumn(c.str("text").orEmpty(), c.str("thumbnail_image_url").orEmpty(), c.arr("actions").map(::action), c.str("caption"))
                    })
                    "header" -> ChatTemplateHeader(t.str("text").orEmpty())
                    "teacher_solve_info" -> ChatTemplateTeacherSolveInfo(t.arr("actions").map(::action), t.str("image_url"),
                        t.str("html_text"), t.str("state_code"))
                    "teacher_info_carousel" -> ChatTemplateTeacherInfoCarousel(t.arr("columns").map {
                        val c = it.jsonObject
                        // These columns read camelCase keys, unlike the other templates. A missing
                        // teacher decodes as a user with id 0, and a missing onClickAction as an
                        // action with empty type and label and params "{}".
                        ChatTeacherInfoCarouselColumn(c.str("htmlText").orEmpty(), c.str("imageUrl").orEmpty(),
                            user(c.obj("teacher") ?: JsonObject(emptyMap())), action(c["onClickAction"] ?: JsonObject(emptyMap())))
                    })
                    else -> null
                }?.let { MessageTemplate(it, extra) }
            } ?: MessageNone
            else -> MessageNone
        }
    }

    /** {"action": ..., "payload": {"value": ...}, "postback_message_code": ...} */
    private fun command(o: JsonObject): ChatCommand {
        // Every flag below compares this one string, so at most one is true per command; an absent
        // action leaves all of them false.
        val action = o.str("action")
        // The uri is taken from the payload first and the top level second. "value" is read twice:
        // {"value": 3} gives the string "3" and the int 3. The three counters fall back to 0.
        val payload = o.obj("payload")
        return ChatCommand(o.str("postback_message_code").orEmpty(), o.str("code").orEmpty(),
            action == "start_deeplink", payload?.str("uri") ?: o.str("uri"), action == "request_text_postback",
            action == "set_lock_timer", payload?.int("remaining") ?: 0, payload?.int("extend_coin") ?: 0,
            payload?.int("extend_age") ?: 0, action == "ticket_status_change", payload?.str("value"),
            action == "invalidate_profile", action == "clear_lock_timer", action == "close_window",
            action == "change_chat_input_visibility", payload?.int("value"))
    }

    /**
     * params is kept as raw JSON text, so {"a":1} passes on as that string; only a missing key
     * gives "{}". The element must be an object or jsonObject throws.
     */
    private fun action(e: JsonElement): ChatAction = e.jsonObject.let {
        ChatAction(it.str("type").orEmpty(), it.str("message_code"), it.str("label").orEmpty(), it.str("confirm_message"),
            it.str("uri"), it["params"]?.toString() ?: "{}", it.bool("is_hidden"))
    }

    private fun source(o: JsonObject) = MessageSource(o.str("type").orEmpty(),
        o.obj("user")?.let(::user),
        o.obj("bot")?.let { MessageSourceBot(it.str("key"), it.str("nickname"), it.str("profile_image_url")) })

    /**
     * A missing or non-integer id becomes 0; grade and answerCount stay null.
     */
    private fun user(o: JsonObject) = MessageSourceUser(o.int("id") ?: 0, o.int("grade"), o.bool("is_staff"), o.str("nickname"),
        o.str("profile_image_url"), o.int("answerCount"))

    /**
     * contentOrNull gives a JSON null as null and a number or boolean as its text, so 42 reads as
     * "42"; objects and arrays give null.
     */
    private fun JsonObject.str(k: String) = (this[k] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.int(k: String) = (this[k] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.bool(k: String) = (this[k] as? JsonPrimitive)?.booleanOrNull ?: false
    private fun JsonObject.obj(k: String) = this[k] as? JsonObject
    private fun JsonObject.arr(k: String) = (this[k] as? JsonArray).orEmpty()
}
