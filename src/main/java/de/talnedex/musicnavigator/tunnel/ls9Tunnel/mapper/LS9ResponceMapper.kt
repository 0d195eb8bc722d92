package de.talnedex.musicnavigator.tunnel.ls9Tunnel.mapper

import de.talnedex.musicnavigator.data.model.tunnel.LS9ListEntity
import de.talnedex.musicnavigator.data.model.tunnel.LS9RowEntity
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.LS9BrowseInfo

/**
 * A row's path is the list's path plus the item id, which SelectItem sends back. itemCount is the
 * page size, so totalItems gives the number of pages.
 */
object LS9ResponceMapper {

    fun mapToList(info: LS9BrowseInfo): LS9ListEntity = info.content.let { content ->
        val pageSize = content.itemCount.coerceAtLeast(1)
        LS9ListEntity(
            browser = content.browser,
            path = content.currentPath,
            index = content.index,
            size = content.itemCount,
            page = content.pageNo,
            totalPages = content.totalItems?.let { (it + pageSize - 1) / pageSize },
            entries = content.items.map {
                LS9RowEntity(it.itemId, "${content.currentPath}/${it.itemId}", it.name, it.itemType)
            }
        )
    }
}
