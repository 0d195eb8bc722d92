package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.tunnel.LS9ListEntity
import de.talnedex.musicnavigator.data.model.tunnel.LS9RowEntity

/**
 * Maps USB browse entities to app browse entities; every produced path is prefixed with "usb:".
 */
object LS9TunnelEntitiesMapper {
    /**
     * Maps a browse list for usb storages to a browse app model.
     *
     * @return A BrowseListEntity.
     */
    fun mapToList(ls9List: LS9ListEntity) = BrowseListEntity(
        formPath(ls9List.path, ls9List.page),
        ls9List.browser,
        getListSize(ls9List)
    )

    /**
     * A paged list gets its page number appended so that each page has its own path, e.g. path "a"
     * and page 2 give "usb:a_2"; without a page it is "usb:a".
     */
    private fun formPath(path: String, page: Int?): String {
        return if (page == null) "usb:${path}" else "usb:${path}_${page}"
    }
    /**
     * Returns the size of an ls9 list.
     *
     * @return The size of the list.
     */
    private fun getListSize(ls9List: LS9ListEntity) = if (ls9List.page == null && ls9List.totalPages == null) {
        ls9List.size
    } else {
        // A list with a page but no total page count only takes the single extra row on page 1;
        // any other page counts two.
        if (ls9List.page == 1 || ls9List.page == ls9List.totalPages) {
            ls9List.size + 1
        } else {
            ls9List.size + 2
        }
    }

    /**
     * Maps a browse list row for usb storages to a browse app model.
     *
     * @return A BrowseRowEntity.
     */
    fun mapListToRow(ls9List: LS9ListEntity) = BrowseRowEntity(
        path = "usb:${ls9List.path}",
        index = 0,
        type = BrowseRowEntityType.CONTAINER,
        name = ls9List.browser
    )

    /**
     * Maps a browse row for usb storages to a browse app model.
     *
     * @return A BrowseRowEntity.
     */
    fun mapToRow(ls9Row: LS9RowEntity) = BrowseRowEntity(
        path = "usb:${ls9Row.path}",
        index = ls9Row.id,
        type = mapRowType(ls9Row.type),
        name = ls9Row.name
    )

    /**
     * Only "File" becomes a track; "Folder", null and any other value are treated as containers.
     */
    private fun mapRowType(type: String?) = if (type == "Folder") {
        BrowseRowEntityType.CONTAINER
    } else if (type == "File") {
        BrowseRowEntityType.TRACK
    } else {
        BrowseRowEntityType.CONTAINER
    }
}
