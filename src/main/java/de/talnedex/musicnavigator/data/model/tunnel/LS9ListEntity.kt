package de.talnedex.musicnavigator.data.model.tunnel

/**
 * A list block from the LS9 protocol.
 *
 * @param page       page number; may be `null`
 * @param totalPages total number of pages; may be `null`
 * @param entries    rows of the list
 */
data class LS9ListEntity(
    val browser: String,
    val path: String,
    val index: Int,
    val size: Int,
    val page: Int?,
    val totalPages: Int?,
    val entries: List<LS9RowEntity>,
)
