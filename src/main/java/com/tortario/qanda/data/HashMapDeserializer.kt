/*
 * Converts a JSON object into an insertion-ordered map for Gson. Arrays and nested objects are
 * delegated to a new default Gson instance. Each primitive is stored as a Number when its whole
 * text parses as one, and otherwise as a Boolean or String.
 */
package com.tortario.qanda.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.LinkedHashMap
import java.util.Locale

class HashMapDeserializer : JsonDeserializer<HashMap<String, Any?>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HashMap<String, Any?> {
        // LinkedHashMap keeps the JSON key order and, as a HashMap subclass, satisfies the return
        // type.
        val map = LinkedHashMap<String, Any?>()

        // asJsonObject throws if the input is not an object. JSON null values match no branch
        // below, so their keys are left out of the map.
        json.asJsonObject.entrySet().forEach { child ->

            when (child.value) {
                is JsonArray -> {
                    // A fresh Gson has no custom adapter, so numbers inside arrays follow Gson's
                    // default and become Double.
                    map[child.key] = Gson().fromJson(child.value, List::class.java)
                }
                is JsonPrimitive -> {
                    var number: Number? = null
                    // parse(String, ParsePosition) reports failure through the position and a null
                    // result instead of throwing.
                    val position = ParsePosition(0)
                    val str = child.value.asString

                    try {
                        // asString is used for every primitive, so the JSON string "42" is stored
                        // as a number too. With Locale.ROOT, "12.5" parses to 12.5, while "12ab"
                        // stops at index 2 and stays a String.
                        number = NumberFormat.getInstance(Locale.ROOT).parse(str, position)
                    } catch (e: Exception) {
                    }

                    // Only a fully parsed value is stored as a number
                    if (position.errorIndex < 0 && str.length == position.index && number != null) {
                        map[child.key] = number
                    } else {
                        // A numeric primitive that fails the full-parse check is neither boolean
                        // nor string, so it is stored as null.
                        val primitive = child.value.asJsonPrimitive
                        when {
                            primitive.isBoolean -> map[child.key] = primitive.asBoolean
                            primitive.isString -> map[child.key] = primitive.asString
                            else -> map[child.key] = null
                        }
                    }
                }
                is JsonObject -> {
                    // Nested objects are built by default Gson, not by this deserializer.
                    map[child.key] = Gson().fromJson(child.value, Map::class.java)
                }
            }
        }
        return map
    }
}
