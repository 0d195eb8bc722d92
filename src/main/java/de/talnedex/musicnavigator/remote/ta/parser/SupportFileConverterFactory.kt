/*
 * Parses support-file JSON both for Retrofit and for callers that pass a Reader, through one
 * shared Gson configuration. A file's class is chosen by first reading its metadata and then
 * deserializing the whole object as ManualFile or TutorialFile. The file list uses a parameterized
 * List type, built once, that responseBodyConverter compares with the type Retrofit asks for.
 */
package de.talnedex.musicnavigator.remote.ta.parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import de.talnedex.musicnavigator.remote.ta.model.InfoFileMetadata
import de.talnedex.musicnavigator.remote.ta.model.InfoFileResource
import de.talnedex.musicnavigator.remote.ta.model.InfoFileType
import de.talnedex.musicnavigator.remote.ta.model.ManualFile
import de.talnedex.musicnavigator.remote.ta.model.TutorialFile
import java.io.Reader
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the support files' JSON: the list of the files on the server (their metadata) and a file,
 * {"metadata": {...}, "content": [...]}, whose metadata's fileType ("DeviceManuals" or
 * "Tutorials") tells a ManualFile from a TutorialFile.
 */
class SupportFileConverterFactory : Converter.Factory() {

    /**
     * Compared by equality in responseBodyConverter with the type Retrofit passes.
     */
    private val fileListType: Type = TypeToken.getParameterized(List::class.java, InfoFileMetadata::class.java).type

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(InfoFileType::class.java, JsonDeserializer { json, _, _ ->
            try {
                // forValue turns the JSON string into a file type.
                InfoFileType.forValue(json.asString)
            } catch (e: IllegalArgumentException) {
                // An unknown string surfaces as a Gson parse failure instead of a bare
                // IllegalArgumentException.
                throw JsonParseException(e)
            }
        })
        .registerTypeAdapter(InfoFileResource::class.java, JsonDeserializer<InfoFileResource> { json, _, context ->
            val metadata = context.deserialize<InfoFileMetadata>(json.asJsonObject["metadata"], InfoFileMetadata::class.java)
            // The metadata is parsed twice: once here to choose the class, and again as part of
            // the full object. A missing "metadata" key gives a null JsonElement, which Gson's
            // context turns into null, so it reaches the null branch.
            when (metadata?.fileType) {
                InfoFileType.MANUAL -> context.deserialize<ManualFile>(json, ManualFile::class.java)
                InfoFileType.TUTORIAL -> context.deserialize<TutorialFile>(json, TutorialFile::class.java)
                null -> throw JsonParseException("A support file without metadata")
            }
        })
        .create()

    /**
     * Does not close the reader; the converter below and the asset code wrap it in use.
     */
    fun parseFile(reader: Reader): InfoFileResource = gson.fromJson(reader, InfoFileResource::class.java)

    fun parseFileList(reader: Reader): List<InfoFileMetadata> = gson.fromJson(reader, fileListType)

    /**
     * Any type other than the two below returns null, so Retrofit tries the next converter
     * factory.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = when (type) {
        InfoFileResource::class.java -> Converter<ResponseBody, InfoFileResource> { body -> body.use { parseFile(it.charStream()) } }
        fileListType -> Converter<ResponseBody, List<InfoFileMetadata>> { body -> body.use { parseFileList(it.charStream()) } }
        else -> null
    }
}
