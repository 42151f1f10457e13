/*
 * Serializable option whose optionsValue JSON string is parsed into OptionsValue and which may
 * lead to a nested Dialogue.
 */
package com.example.duia_customerService.model

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class Options(
        val id: Int,
        val fatherOptionsId: Int,
        val optionsType: Int,
        val sortNum: Int,
        val optionsValue: String,
        val dialogue: Dialogue?,
        var isClicked : Boolean = false) : Serializable {
    /**
     * Parses optionsValue with a new Gson on every read, with no caching; malformed JSON throws
     * JsonSyntaxException.
     */
    val option: OptionsValue
        get() {
            return GsonBuilder().create().fromJson(optionsValue, object : TypeToken<OptionsValue?>() {}.type)
        }
}
