/*
 * Room type converters that store a stroke list as one JSON text column using Gson.
 */
package com.brarario.drawpal.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarario.drawpal.data.entity.drawReponse.Stroke

class Converters {
    private var gson = Gson()

    @TypeConverter
    fun fromJsonToStroke(data: String): MutableList<Stroke>{
        // TypeToken keeps the generic element type that erasure drops, so Gson builds Stroke
        // objects.
        val listType = object : TypeToken<ArrayList<Stroke>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun fromStrokeToJson(data: MutableList<Stroke>): String{
        return gson.toJson(data)
    }
}
