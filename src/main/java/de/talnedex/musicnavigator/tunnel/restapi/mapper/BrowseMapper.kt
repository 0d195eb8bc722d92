/*
 * Converts a paged REST browse list into its data-layer entity. The paging numbers totalSize,
 * offset, page and size are copied as they are, and every row goes through mapRow.
 */
package de.talnedex.musicnavigator.tunnel.restapi.mapper

import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseListEntity
import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseRowEntity
import de.talnedex.musicnavigator.tunnel.restapi.model.RestBrowseList
import de.talnedex.musicnavigator.tunnel.restapi.model.RestBrowseRow

object BrowseMapper {

    /**
     * Rows keep their source order, and an empty items list gives an empty list in the entity.
     */
    fun mapToEntity(list: RestBrowseList): RestBrowseListEntity {
        return RestBrowseListEntity(
                list.totalSize,
                list.offset,
                list.page,
                list.size,
                list.items.map { mapRow(it) }
        )
    }

    /**
     * Each row keeps its name, href, type and playUrl with no change.
     */
    private fun mapRow(row: RestBrowseRow): RestBrowseRowEntity {
        return RestBrowseRowEntity(
                row.name,
                row.href,
                row.type,
                row.playUrl
        )
    }
}
