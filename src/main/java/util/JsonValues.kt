package util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A chat action's params (JSON text) as an object; blank text gives an empty object. */
fun String.toJsonValue(): JsonObject = if (isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(this).jsonObject
