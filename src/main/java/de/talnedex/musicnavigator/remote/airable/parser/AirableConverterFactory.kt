/*
 * Lets Retrofit read Airable replies with one Gson instance that has two custom deserializers.
 * responseBodyConverter accepts only Resource types. The body goes to resourceDeserializer, which
 * reads the type part of the id, picks a class from RESOURCE_TYPES and hands the element back to
 * Gson's context. Nested Resource fields and entry lists therefore recurse through the same
 * lookup. Ids anywhere in the reply are read from their three-string array form by idDeserializer.
 */
package de.talnedex.musicnavigator.remote.airable.parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import de.talnedex.musicnavigator.remote.airable.model.Action
import de.talnedex.musicnavigator.remote.airable.model.Album
import de.talnedex.musicnavigator.remote.airable.model.Artist
import de.talnedex.musicnavigator.remote.airable.model.Directory
import de.talnedex.musicnavigator.remote.airable.model.Episode
import de.talnedex.musicnavigator.remote.airable.model.Error
import de.talnedex.musicnavigator.remote.airable.model.Feed
import de.talnedex.musicnavigator.remote.airable.model.Field
import de.talnedex.musicnavigator.remote.airable.model.Form
import de.talnedex.musicnavigator.remote.airable.model.Genre
import de.talnedex.musicnavigator.remote.airable.model.Id
import de.talnedex.musicnavigator.remote.airable.model.Language
import de.talnedex.musicnavigator.remote.airable.model.Listing
import de.talnedex.musicnavigator.remote.airable.model.Message
import de.talnedex.musicnavigator.remote.airable.model.Network
import de.talnedex.musicnavigator.remote.airable.model.OnAir
import de.talnedex.musicnavigator.remote.airable.model.Place
import de.talnedex.musicnavigator.remote.airable.model.Program
import de.talnedex.musicnavigator.remote.airable.model.Radio
import de.talnedex.musicnavigator.remote.airable.model.Redirect
import de.talnedex.musicnavigator.remote.airable.model.Resource
import de.talnedex.musicnavigator.remote.airable.model.Skip
import de.talnedex.musicnavigator.remote.airable.model.Sorting
import de.talnedex.musicnavigator.remote.airable.model.Stream
import de.talnedex.musicnavigator.remote.airable.model.Token
import de.talnedex.musicnavigator.remote.airable.model.Track
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the JSON replies of the Airable server. Every resource has an id of three strings,
 * [service, type, id]; its type picks the model class, e.g. ["airable", "radio", "1234"] is a
 * Radio. The entries of a content are resources of any type, told apart the same way.
 */
class AirableConverterFactory : Converter.Factory() {

    companion object {
        /**
         * The keys are the second element of a resource's id. A type missing here makes the whole
         * reply fail to parse, even when it appears only in a nested entry, so a new kind of
         * resource needs its class added.
         */
        private val RESOURCE_TYPES: Map<String, Class<out Resource>> = mapOf(
            "action" to Action::class.java,
            "album" to Album::class.java,
            "artist" to Artist::class.java,
            "directory" to Directory::class.java,
            "episode" to Episode::class.java,
            "error" to Error::class.java,
            "feed" to Feed::class.java,
            "field" to Field::class.java,
            "form" to Form::class.java,
            "genre" to Genre::class.java,
            "language" to Language::class.java,
            "listing" to Listing::class.java,
            "message" to Message::class.java,
            "network" to Network::class.java,
            "onair" to OnAir::class.java,
            "place" to Place::class.java,
            "program" to Program::class.java,
            "radio" to Radio::class.java,
            "redirect" to Redirect::class.java,
            "skip" to Skip::class.java,
            "sorting" to Sorting::class.java,
            "stream" to Stream::class.java,
            "token" to Token::class.java,
            "track" to Track::class.java
        )
    }

    /**
     * Registered for both Resource.Id and the model's Id class, so a field typed either way reads
     * the array form.
     */
    private val idDeserializer = JsonDeserializer<Id> { json, _, _ ->
        val parts = json.asJsonArray.map { it.asString }
        // For example ["airable", "radio"] fails here. A part that is not a string, or an id that
        // is not an array, throws from Gson's accessors before this check.
        if (parts.size != 3) throw JsonParseException("An Airable id has three parts: $json")
        // The parts map in order to service type, data type and id.
        Id(parts[0], parts[1], parts[2])
    }

    private val resourceDeserializer = object : JsonDeserializer<Resource> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Resource {
            // A missing id, or one with other than three parts, leaves type null, and the next
            // line reports that as an unknown type. A reply that is no JSON object throws from
            // asJsonObject.
            val type = json.asJsonObject["id"]?.asJsonArray?.takeIf { it.size() == 3 }?.get(1)?.asString
            // For ["airable", "album", "42"] the key "album" selects Album.
            val resourceClass = RESOURCE_TYPES[type] ?: throw JsonParseException("Unknown Airable resource type $type")
            // Deserializing as the concrete class rather than as Resource keeps this deserializer
            // from being re-entered for the same element, while Resource-typed fields inside that
            // class still come back here.
            return context.deserialize(json, resourceClass)
        }
    }

    /**
     * Built once per factory; the same instance serves every converter this factory returns.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Resource::class.java, resourceDeserializer)
        .registerTypeAdapter(Resource.Id::class.java, idDeserializer)
        .registerTypeAdapter(Id::class.java, idDeserializer)
        .create()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Only a raw Class that is Resource or a subtype qualifies. A parameterized type such as
        // List<Resource>, or any other type, returns null so that Retrofit asks the next converter
        // factory.
        if (type !is Class<*> || !Resource::class.java.isAssignableFrom(type)) return null
        // Always parses as Resource whatever subtype was requested, so the result's class follows
        // the reply's id, not the declared type. body.use closes the body even when parsing
        // throws.
        return Converter<ResponseBody, Resource> { body ->
            body.use { gson.fromJson(it.charStream(), Resource::class.java) }
        }
    }
}
