/*
 * Serves browse rows and favorite rows for Caruso device sources from the inherited browseMap and
 * favoritesMap caches. Each cache is keyed by source id and read under its own lock. A list path
 * names the source. The source is looked up in SourceRepository, mapped to an entity, and each
 * cached entry becomes a row through DeviceBrowseMapper, flagged by whether the media type is in
 * RADIO_SOURCES.
 */
package de.talnedex.musicnavigator.data.browse.device

import de.talnedex.musicnavigator.data.mapper.DeviceBrowseMapper
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import io.reactivex.Single

class CarusoDeviceBrowseSource(
        deviceRepository: DeviceRepository,
        tunnel: MicrocontrollerTunnel,
        private val sourceRepository: SourceRepository,
        translation: StringTranslation,
        deviceBrowseContextMenu: DeviceBrowseContextMenu
) : DeviceBrowseSource(deviceRepository, tunnel, sourceRepository, translation, deviceBrowseContextMenu) {

    override fun getRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        return when {
            // Paths beginning "device:preset" are favorites lists and are routed to
            // getFavoriteRows.
            list.path.startsWith("device:preset") -> getFavoriteRows(list, from, to)
            else -> {
                // The id is the text after the first colon. For example, "device:3" gives 3. A
                // non-numeric suffix throws NumberFormatException directly from getRows, before
                // any Single is made.
                sourceRepository.getPlaySource(list.path.substringAfter(':').toInt())
                        .map { PlaySourceMapper.mapToEntity(it) }
                        .map { dev ->
                            synchronized(browseMapLock) {
                                // Reading inside browseMapLock keeps the cached list from changing
                                // while it is mapped. The index i is the entry's position in that
                                // list. A source with no cache entry yields an empty list.
                                browseMap[dev.id]?.mapIndexed { i, it ->
                                    DeviceBrowseMapper.mapToBrowseRow(dev, it, i, RADIO_SOURCES.contains(dev.mediaType))
                                }.orEmpty()
                            }
                        }
            }
        }
    }

    override fun getFavoriteRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        // Uses the text after the last colon, so "device:preset:3" gives source id 3.
        return sourceRepository.getPlaySource(list.path.substringAfterLast(':').toInt())
                .map { PlaySourceMapper.mapToEntity(it) }
                .map { dev ->
                    synchronized(favoritesMapLock) {
                        favoritesMap[dev.id]?.mapIndexed { i, it ->
                            DeviceBrowseMapper.mapToFavorite(dev, it, i, RADIO_SOURCES.contains(dev.mediaType))
                        }.orEmpty()
                    }
                }

                .doOnSuccess { println("favorites rows = $it") }

    }


}
