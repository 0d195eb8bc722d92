/*
 * Converts Airable browse lists, rows and actions between the data-layer entities and the Room
 * rows of the Airable cache. Writing splits along the tables: mapListToCache builds the list row,
 * mapRowToCache builds each row, getRelationsList places the entries at their indices and
 * getActionsList gathers the entries' actions. Reading goes back through mapListFromCache,
 * mapFromRowsRelation and mapRowWithActions. serialiseId produces the string keys that link all
 * four tables, so lookups must build ids the same way. One shared Gson instance and the TypeTokens
 * below handle all the JSON.
 */
package de.talnedex.musicnavigator.cache.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.talnedex.musicnavigator.cache.model.CachedAirableAction
import de.talnedex.musicnavigator.cache.model.CachedAirableList
import de.talnedex.musicnavigator.cache.model.CachedAirableRelations
import de.talnedex.musicnavigator.cache.model.CachedAirableRow
import de.talnedex.musicnavigator.cache.model.RowAndRelation
import de.talnedex.musicnavigator.cache.model.RowWithActions
import de.talnedex.musicnavigator.data.model.AirableTagEntity
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.StreamQualityEntity
import de.talnedex.musicnavigator.data.model.airable.AirableActionEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableCollectionEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.data.model.airable.AirablePaginationEntity

/**
 * Ids are stored as the JSON array of their three parts, lists (art, pages, info, tags) and the
 * stream quality as JSON. A list read back has no entries and no actions: its rows and the actions
 * of its own row are read apart.
 */
object AirableCacheMapper {

    private val gson = Gson()
    /**
     * The TypeTokens keep the element types, so Gson returns typed lists instead of lists of maps.
     */
    private val stringListType = object : TypeToken<List<String>>() {}.type
    private val intListType = object : TypeToken<List<Int>>() {}.type
    private val infoType = object : TypeToken<List<RowInfoEntity>>() {}.type
    private val tagsType = object : TypeToken<List<AirableTagEntity>>() {}.type

    /**
     * Example: an id with sType "a", iType "b" and id "c" becomes ["a","b","c"], and parseId
     * splits it back. This string is both the primary key and the link between tables, so a
     * different format would stop new lookups from matching stored entries.
     */
    fun serialiseId(id: AirableIdEntity): String = gson.toJson(listOf(id.sType, id.iType, id.id))

    fun mapListToCache(list: AirableBrowseListEntity): CachedAirableList {
        return CachedAirableList(
            id = serialiseId(list.id),
            title = list.title,
            url = list.url,
            detail = list.detail,
            albumArtUrls = list.albumArtUrls?.let { gson.toJson(it) },
            size = list.collection?.size,
            limit = list.collection?.limit,
            offset = list.collection?.offset,
            paginationUrl = list.pages?.url,
            pages = list.pages?.let { gson.toJson(it.values) },
            hasAction = list.hasActions,
            info = gson.toJson(list.info),
            tags = gson.toJson(list.tags)
        )
    }

    /**
     * The tags JSON "null" comes back as an empty list. The info JSON "null" comes back as null,
     * because only tags has a fallback.
     */
    fun mapListFromCache(list: CachedAirableList): AirableBrowseListEntity {
        // The collection is rebuilt only when size, limit and offset were all stored. If any one
        // of them is null, the list comes back without a collection.
        val collection = if (list.size != null && list.limit != null && list.offset != null) {
            AirableCollectionEntity(list.size, list.limit, list.offset)
        } else null
        return AirableBrowseListEntity(
            id = parseId(list.id),
            title = list.title,
            url = list.url,
            detail = list.detail,
            albumArtUrls = list.albumArtUrls?.let { gson.fromJson<List<String>>(it, stringListType) },
            entries = emptyList(),
            collection = collection,
            pages = list.paginationUrl?.let {
                // Pages are restored only when a pagination URL was stored. The page values fall
                // back to an empty list when their JSON is missing.
                AirablePaginationEntity(it, list.pages?.let { pages -> gson.fromJson<List<Int>>(pages, intListType) } ?: emptyList())
            },
            hasActions = list.hasAction,
            info = gson.fromJson<List<RowInfoEntity>>(list.info, infoType),
            tags = gson.fromJson<List<AirableTagEntity>>(list.tags, tagsType) ?: emptyList()
        )
    }

    /**
     * The row's actions are not stored here, because getActionsList collects them from a list's
     * entries. The stream type is written by its enum name.
     */
    fun mapRowToCache(row: AirableBrowseRowEntity): CachedAirableRow {
        return CachedAirableRow(
            id = serialiseId(row.id),
            index = row.index,
            name = row.name,
            url = row.url,
            hasContextMenu = row.hasActions,
            detail1 = row.detail1,
            detail2 = row.detail2,
            albumArtUrls = row.albumArtUrls?.let { gson.toJson(it) },
            streamUrl = row.streamUrl,
            streamType = row.streamType?.name,
            streamName = row.streamName,
            streamQuality = row.streamQuality?.let { gson.toJson(it) },
            duration = row.duration,
            info = gson.toJson(row.info),
            tags = gson.toJson(row.tags)
        )
    }

    /**
     * The row comes back without actions; hasActions keeps the stored value.
     */
    fun mapRowFromCache(row: CachedAirableRow): AirableBrowseRowEntity {
        // streamType goes back through valueOf, which throws IllegalArgumentException for a name
        // that is no longer in MimeTypeEntity. A null streamType stays null.
        return AirableBrowseRowEntity(
            id = parseId(row.id),
            index = row.index,
            name = row.name,
            url = row.url,
            detail1 = row.detail1,
            detail2 = row.detail2,
            albumArtUrls = row.albumArtUrls?.let { gson.fromJson<List<String>>(it, stringListType) },
            streamUrl = row.streamUrl,
            streamType = row.streamType?.let { MimeTypeEntity.valueOf(it) },
            streamName = row.streamName,
            streamQuality = row.streamQuality?.let { gson.fromJson(it, StreamQualityEntity::class.java) },
            duration = row.duration,
            hasActions = row.hasContextMenu,
            info = gson.fromJson<List<RowInfoEntity>>(row.info, infoType),
            tags = gson.fromJson<List<AirableTagEntity>>(row.tags, tagsType) ?: emptyList()
        )
    }

    /**
     * The action does not carry its owning row, so the caller passes rowId. redirectId is
     * serialised in the same format, so parseId can read it back.
     */
    fun mapActionToCache(action: AirableActionEntity, rowId: AirableIdEntity): CachedAirableAction {
        return CachedAirableAction(
            id = serialiseId(action.id),
            title = action.title,
            url = action.url,
            redirectId = action.redirectId?.let { serialiseId(it) },
            rowId = serialiseId(rowId)
        )
    }

    /**
     * One relation per entry, at the entry's own index.
     */
    fun getRelationsList(list: AirableBrowseListEntity): List<CachedAirableRelations> {
        // The list id is serialised once, and every relation of the list shares it.
        val listId = serialiseId(list.id)
        return list.entries.map {
            CachedAirableRelations(key = 0, listId = listId, rowId = serialiseId(it.id), rowIndex = it.index)
        }
    }

    fun getActionsList(list: AirableBrowseListEntity): List<CachedAirableAction> {
        // Flattens the actions of all entries, and each action is tagged with the id of its row.
        // An entry whose actions are null adds nothing.
        return list.entries.flatMap { row ->
            row.actions.orEmpty().map { mapActionToCache(it, row.id) }
        }
    }

    /**
     * The row takes the index of its relation, its place in the list it was read for.
     */
    fun mapFromRowsRelation(rowAndRelation: RowAndRelation): AirableBrowseRowEntity {
        // A row is keyed by id alone, so its stored index comes from whichever list saved it last.
        // Example: a row stored with index 7 but related at index 2 of this list comes back with
        // index 2.
        return mapRowFromCache(rowAndRelation.row).copy(index = rowAndRelation.relation.rowIndex)
    }

    fun mapRowWithActions(rowWithActions: RowWithActions): AirableBrowseRowEntity {
        // Each action that Room loaded for the row is mapped back through mapActionFromCache.
        return mapRowFromCache(rowWithActions.row).copy(actions = rowWithActions.actions.map { mapActionFromCache(it) })
    }

    private fun mapActionFromCache(action: CachedAirableAction): AirableActionEntity {
        return AirableActionEntity(
            id = parseId(action.id),
            title = action.title,
            url = action.url,
            redirectId = action.redirectId?.let { parseId(it) }
        )
    }

    private fun parseId(id: String): AirableIdEntity {
        // The string must be the three-element array written by serialiseId. A shorter array makes
        // the parts lookup throw IndexOutOfBoundsException.
        val parts = gson.fromJson<List<String>>(id, stringListType)
        return AirableIdEntity(parts[0], parts[1], parts[2])
    }
}
