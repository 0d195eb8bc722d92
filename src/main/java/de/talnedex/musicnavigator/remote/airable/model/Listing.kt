/*
 * Maps a remote listing resource to local browse entities. It builds either a full list entity
 * with its entries, images, collection and pagination, or a single row entity. Both paths pass the
 * mapped id through a step that appends an MD5 hash of the URL to ids starting with "search".
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToListMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import java.math.BigInteger
import java.security.MessageDigest
import timber.log.Timber

data class Listing(
    override val id: Id,
    val title: String,
    val url: String,
    val images: List<Image>?,
    val content: Content?
) : Resource, AirableToListMapper, AirableToRowMapper {

    override fun mapToList(minImageSize: Int): AirableBrowseListEntity {
        Timber.v("mapToList: $this")
        Timber.v("mapToList: hashedUrl = ${url.md5()}")
        // Requires content to be non-null; the !! throws here otherwise, and the smart cast lets
        // the later lines read content without further checks. The final argument below is true
        // when at least one entry is a Track.
        val listEntities = mapEntries(content!!, minImageSize)
        return AirableBrowseListEntity(
            checkSearchPath(IdMapper.mapFromRemote(id), url),
            title,
            url,
            null,
            images?.mapImages(minImageSize),
            listEntities,
            this.content.collection?.mapCollection(),
            content.pagination?.pages?.mapPagination(),
            null,
            content.entries.any { it is Track }
        )
    }

    /**
     * Unlike mapToList, this never reads content, so it also works for a listing whose content is
     * null; index is passed through unchanged.
     */
    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?
    ): AirableBrowseRowEntity {
        Timber.v("mapToRow: $this")
        return AirableBrowseRowEntity(
            checkSearchPath(IdMapper.mapFromRemote(id), url),
            index,
            title,
            url,
            null,
            null,
            images?.mapImages(minImageSize),
            null
        )
    }

    // Search ids are made unique by appending the hash of the listing's URL.
    private fun checkSearchPath(idEntity: AirableIdEntity, url: String): AirableIdEntity {
        // Any id with this prefix matches. For example, "search" with some URL becomes "search.<32
        // hex chars>", while "radio.1" is returned as is.
        return if (idEntity.id.startsWith("search")) {
            idEntity.copy(
                id = idEntity.id + "." + url.md5()
            )
        } else {
            idEntity
        }
    }

    private fun String.md5(): String {
        val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        // BigInteger(1, ...) reads the digest as a positive number, and toString(16) drops leading
        // zeros. The pad restores them to bytes.size * 2 characters, which is 32 for MD5, so a
        // digest starting with 0x0a keeps its "0a".
        return BigInteger(1, bytes).toString(16).padStart(bytes.size shl 1, '0')
    }
}
