package com.zendetro.android.redmovelagente.infra

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Writes a Calendar as its epoch milliseconds (a JSON number) and reads it back as a
 * GregorianCalendar in the default time zone. Gson handles nulls before these are called.
 */
class CalendarTypeSerializer : JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

    override fun serialize(src: Calendar, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.timeInMillis)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Calendar =
        GregorianCalendar().apply { timeInMillis = json.asLong }
}
