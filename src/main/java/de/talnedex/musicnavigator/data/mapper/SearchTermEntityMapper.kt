/*
 * Copies a search term's url, query and filter between SearchTermEntity and the domain SearchTerm,
 * unchanged in both directions.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.SearchTermEntity
import de.talnedex.musicnavigator.domain.model.SearchTerm

/**
 * Converts search terms both ways, field by field.
 */
object SearchTermEntityMapper {
    fun mapFromEntity(entity: SearchTermEntity) = SearchTerm(
        url = entity.url,
        query = entity.query,
        filter = entity.filter
    )

    fun mapToEntity(searchTerm: SearchTerm) = SearchTermEntity(
        url = searchTerm.url,
        query = searchTerm.query,
        filter = searchTerm.filter
    )
}
