/*
 * Fetches Airable replies through the Retrofit service and maps each parsed Resource to the data
 * layer's AirableResource. Both public calls run the same mapResource step on success; getResource
 * adds an HTTP Basic Authorization header. mapResource first matches the concrete reply classes,
 * then the mapper interfaces a model implements, and runs form fields and buttons through
 * mapField, ActionMapper and IdMapper. A resource kind that matches nothing, or a field type with
 * no enum constant, throws inside map, so the returned Single fails with that exception.
 */
package de.talnedex.musicnavigator.remote.airable

import de.talnedex.musicnavigator.data.model.airable.AirableErrorEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormFieldEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormFieldTypeEntity
import de.talnedex.musicnavigator.data.model.airable.AirableMessageCodeEntity
import de.talnedex.musicnavigator.data.model.airable.AirableMessageEntity
import de.talnedex.musicnavigator.data.model.airable.AirableRedirectEntity
import de.talnedex.musicnavigator.data.model.airable.AirableResource
import de.talnedex.musicnavigator.data.model.airable.AirableSkipEntity
import de.talnedex.musicnavigator.data.model.airable.AirableTokenEntity
import de.talnedex.musicnavigator.data.repository.Airable
import de.talnedex.musicnavigator.remote.airable.mapper.ActionMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableProgramMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToListMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import de.talnedex.musicnavigator.remote.airable.model.Error
import de.talnedex.musicnavigator.remote.airable.model.Field
import de.talnedex.musicnavigator.remote.airable.model.Form
import de.talnedex.musicnavigator.remote.airable.model.Message
import de.talnedex.musicnavigator.remote.airable.model.Redirect
import de.talnedex.musicnavigator.remote.airable.model.Resource
import de.talnedex.musicnavigator.remote.airable.model.Skip
import de.talnedex.musicnavigator.remote.airable.model.Token
import io.reactivex.Single
import okhttp3.Credentials

/**
 * Fetches Airable resources and turns them into entities: a list for a resource with content
 * (album, artist, feed, genre, listing), a program, a row for any other browsable resource (a
 * radio fetched alone, with its streams), and the token, error, message, form, redirect or skip as
 * such. Images are chosen for iconSize pixels.
 */
class AirableImpl(private val airableService: AirableService, private val iconSize: Int) : Airable {

    /**
     * The auth url needs no credentials. A Token reply supplies the value that getResource takes
     * as token, and an Error reply is mapped like any other resource.
     */
    override fun getToken(authUrl: String): Single<AirableResource> {
        return airableService.getToken(authUrl).map { mapResource(it) }
    }

    override fun getResource(url: String, token: String, password: String): Single<AirableResource> {
        // OkHttp's Credentials.basic builds the "Basic ..." header value from token as the user
        // name and password as the password, encoded as ISO-8859-1 and then Base64.
        return airableService.getResource(url, Credentials.basic(token, password)).map { mapResource(it) }
    }

    /**
     * Branch order decides the result for a model that implements several mapper interfaces:
     * AirableProgramMapper is tried before AirableToListMapper, and that before
     * AirableToRowMapper, after the concrete classes Token to Skip. A Redirect's track is mapped
     * as a row only to take its streamName, with index 0 and no parent; a track that is no row
     * gives a null streamInfo. A resource that matches no branch, such as an Action, which
     * implements only Resource, throws.
     */
    private fun mapResource(resource: Resource): AirableResource = when (resource) {
        is Token -> AirableTokenEntity(resource.token, resource.time)
        is Error -> AirableErrorEntity(IdMapper.mapFromRemote(resource.id), resource.message)
        is Message -> AirableMessageEntity(
            id = IdMapper.mapFromRemote(resource.id),
            title = resource.title,
            description = resource.description,
            buttons = resource.buttons.map { ActionMapper.mapFromRemote(it) },
            code = resource.code?.let { AirableMessageCodeEntity(it.url, it.code) }
        )
        is Form -> AirableFormEntity(
            id = IdMapper.mapFromRemote(resource.id),
            title = resource.title,
            url = resource.url,
            description = resource.descriprion,
            fields = resource.fields.map { mapField(it) },
            buttons = resource.buttons.map { ActionMapper.mapFromRemote(it) }
        )
        // The track's stream text (e.g. "FLAC, 24 bit") is shown beside what plays
        is Redirect -> AirableRedirectEntity(
            url = resource.url,
            live = resource.live,
            streamInfo = (resource.track as? AirableToRowMapper)?.mapToRow(0, iconSize, null)?.streamName
        )
        is Skip -> AirableSkipEntity(resource.available, resource.status, resource.url)
        is AirableProgramMapper -> resource.mapToProgram(iconSize)
        is AirableToListMapper -> resource.mapToList(iconSize)
        is AirableToRowMapper -> resource.mapToRow(0, iconSize, null)
        else -> throw IllegalArgumentException("Unexpected Airable resource ${resource.id}")
    }

    /**
     * The type is upper-cased and looked up by enum constant name, so "text" is looked up as TEXT.
     * A type with no such constant makes valueOf throw IllegalArgumentException. A missing
     * required flag counts as false, and the options are copied into a LinkedHashMap that keeps
     * the source map's iteration order.
     */
    private fun mapField(field: Field) = AirableFormFieldEntity(
        id = IdMapper.mapFromRemote(field.id),
        type = AirableFormFieldTypeEntity.valueOf(field.type.uppercase()),
        title = field.title,
        description = field.descriprion,
        value = field.value,
        required = field.required ?: false,
        options = field.options?.let { LinkedHashMap(it) }
    )
}
