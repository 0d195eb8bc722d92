/*
 * MainUsbBrowseSource is built with fakes: its repositories answer with the USB source and the
 * device, its cache is empty and records writes, and the device REST call records its arguments.
 * page() builds a REST page of 20 rows starting at a given offset. The test asks for rows 45 to 60
 * and checks the one device request, what was cached and what was returned.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource
import de.talnedex.musicnavigator.data.fake
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseListEntity
import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseRowEntity
import de.talnedex.musicnavigator.data.unbuilt
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlayerDevice

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rows of a browse list are asked for by index range; a source answers with the rows of that
 * range however its server pages them.
 */
class BrowsePagingTest {

    /**
     * The same USB source serves as both the active play source and the active browse source.
     */
    private val usb = PlaySource(id = 0x0700, selectCommand = 7, name = "USB", mediaType = MediaType.USB_MEDIA, browsable = true)
    private val device = PlayerDevice("uuid-1", "127.0.0.1", "Player", "Model", "", "", "", null, null)

    @Test
    fun usbRowsAreLoadedByTheWholePageAndCutToTheRequestedRange() {
        val requests = mutableListOf<List<Any?>>()
        val cached = mutableListOf<BrowseRowEntity>()
        val source = MainUsbBrowseSource(
            fake("getActivePlaySource" to { Observable.just(usb) }, "getActiveBrowseSource" to { Observable.just(usb) }),
            fake("getCurrentDevice" to { Observable.just(device) }),
            fake("browsePath" to { args -> requests += args; Single.just(page(40)) }),
            fake(),
            fake("getRows" to { Single.just(emptyList<BrowseRowEntity>()) },
                "saveRows" to { args -> @Suppress("UNCHECKED_CAST") cached += args[1] as List<BrowseRowEntity>; Completable.complete() }),
            unbuilt(),
            unbuilt()
        )

        // Row 45 lies in the page of 20 that starts at 40. Only that page is fetched, so the
        // result ends at 59.
        val rows = source.getRows(BrowseListEntity("usb:/media/usb/sda1/Music", "Music", 100), 45, 60).blockingGet()

        // The "usb:" prefix becomes "/v1", and the request asks for a page size of 20 and page 2,
        // since 45 / 20 = 2.
        assertEquals(listOf("127.0.0.1", "/v1/media/usb/sda1/Music", 20, 2), requests.single())
        // The whole page, rows 40 to 59, is cached, not just the rows that were asked for.
        assertEquals((40..59).toList(), cached.map { it.index })
        assertEquals((45..59).toList(), rows.map { it.index })
        // The link is the device address joined with the row's device-side path.
        assertEquals("http://127.0.0.1/media/usb/sda1/Music/track 45.flac", rows.first().link)
        assertEquals(MimeTypeEntity.FLAC, rows.first().contentFormat)
    }

    /**
     * Each page is built with 100, the offset, offset / 20 and 20, and its rows count up from the
     * offset.
     */
    private fun page(offset: Int) = RestBrowseListEntity(100, offset, offset / 20, 20, (offset until offset + 20).map {
        RestBrowseRowEntity("track $it.flac", "/v1/media/usb/sda1/Music/track $it.flac", "file", "/media/usb/sda1/Music/track $it.flac")
    })
}
