/*
 * Moshi adapter reading JSON string values, mapping JSON null to an empty string.
 */
package ink.aizs.apps.gqhl.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

object NULL_TO_EMPTY_STRING_ADAPTER {
    @FromJson
    fun fromJson(reader: JsonReader): String {
        return if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            // Consuming the null token keeps the reader positioned for the next value.
            reader.nextNull<Any>()
            ""
        }
    }
}
