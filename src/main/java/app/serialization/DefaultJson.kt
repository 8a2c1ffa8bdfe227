package app.serialization

import kotlinx.serialization.json.Json

private val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

/** The app's Json: request bodies carry their default fields, unknown answer keys are skipped. */
fun defaultJson(): Json = json
