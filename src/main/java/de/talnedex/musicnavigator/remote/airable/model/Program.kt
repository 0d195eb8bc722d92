/*
 * Models a remote program resource and maps it in two ways: to a browse row through mapToRow, and
 * to a full program entity with entries and skip data through mapToProgram. Both paths convert the
 * id with IdMapper and pick images with mapImages at the given minimum size.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableProgramEntity
import de.talnedex.musicnavigator.remote.airable.mapper.ActionMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableProgramMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import java.security.NoSuchAlgorithmException

import timber.log.Timber

class Program(
    override val id: Id,
    val title: String,
    val url: String,
    val description: String?,
    val images: List<Image>?,
    val actions: List<Action>?,
    val content: Content?,
    val skip: Skip?
) : Resource, AirableToRowMapper, AirableProgramMapper {

    /**
     * Actions are mapped one by one through ActionMapper.
     */
    override fun mapToRow(index: Int, minImageSize: Int, parentResource: Resource?) : AirableBrowseRowEntity {
        // The verbose log uses the overridden toString, so the image, action and content lists are
        // not written out.
        Timber.v("mapToRow: $this" )
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            null,
            null,
            actions = actions?.map{ ActionMapper.mapFromRemote(it) },
            albumArtUrls = images?.mapImages(minImageSize)
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun mapToProgram(minImageSize: Int) : AirableProgramEntity {
        Timber.v("mapToList: $this" )
        // A null content yields an empty entries list rather than null, while a missing skip
        // leaves skip null.
        return AirableProgramEntity(
            id = IdMapper.mapFromRemote(id),
            name = title,
            url = url,
            detail = description,
            albumArtUrls = images?.mapImages(minImageSize),
            entries = content?.let{ mapEntries(it, minImageSize) } ?: listOf(),
            skip = skip?.let{ mapSkip(it) }
        )
    }

    override fun toString(): String {
        // The list fields are printed as fixed placeholders, not their contents.
        return "Program(id=$id, title=$title, url=$url, description=$description, images=[...], actions=[...], content=[...], skip=$skip)"
    }


}
