/*
 * Every parser and serializer here builds a new Gson from serializeNulls(), so all of them share
 * the null-writing and null-string-to-empty settings. The many fromJson aliases behave
 * identically.
 */
package ink.aizs.apps.gqhl.utils.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's JSON helpers: every parser writes nulls and reads a null String as "".
 */
object JsonUtils {

    /**
     * Returns the builder, not a Gson, so callers can add settings before create().
     */
    fun serializeNulls(): GsonBuilder =
        GsonBuilder().serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())

    fun gsonFormat(): Gson = serializeNulls().create()

    fun gsonInstance(): Gson = gsonFormat()

    fun getGSON(): Gson = gsonFormat()

    fun <T> fromJson(json: String, cls: Class<T>): T = gsonFormat().fromJson(json, cls)

    fun <T> convert(json: String, cls: Class<T>): T = fromJson(json, cls)

    fun <T> convertData(json: String, cls: Class<T>): T = fromJson(json, cls)

    fun <T> parseJson(json: String, cls: Class<T>): T = fromJson(json, cls)

    inline fun <reified T> parseObject(json: String): T = fromJson(json, T::class.java)

    inline fun <reified T> String.fromJson(): T? = fromJson(this, T::class.java)

    fun <T> beanToJson(t: T): String = gsonFormat().toJson(t)
}
