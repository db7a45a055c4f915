/*
 * Gson factory that handles only String; for every other type it returns null, so Gson moves on to
 * its next factory. For String it wraps the delegate adapter: writes pass through unchanged, and
 * reads turn a JSON null into an empty string.
 */
package ink.aizs.apps.gqhl.utils.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a JSON null as "" for String fields, so Kotlin's non-null String properties stay non-null.
 */
class NullStringToEmptyAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != String::class.java) return null
        // getDelegateAdapter skips this factory and returns the adapter Gson would use without it,
        // so reads cannot loop back here.
        val delegate = gson.getDelegateAdapter(this, type) as TypeAdapter<String?>
        return object : TypeAdapter<String>() {
            override fun write(out: JsonWriter, value: String?) = delegate.write(out, value)

            override fun read(reader: JsonReader): String {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return ""
                }
                return delegate.read(reader) ?: ""
            }
        } as TypeAdapter<T>
    }
}
