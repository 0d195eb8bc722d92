/*
 * Drives GetFilteredBrowseRows and GetBrowseRows against a repository proxy that answers from a
 * 50-row list and records every requested range. The direct executor and trampoline scheduler keep
 * the whole run on the test thread. The assertions check which rows arrive, in which ranges they
 * were requested and in which load states the chunks came.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.Collector
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.list
import de.talnedex.musicnavigator.domain.model.BrowseChunk
import de.talnedex.musicnavigator.domain.model.BrowseFilterTerm
import de.talnedex.musicnavigator.domain.model.BrowseLoadState
import de.talnedex.musicnavigator.domain.model.ScrollDirection
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.row
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline

import io.reactivex.Single

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.concurrent.CopyOnWriteArrayList

class BrowseRowsTest {

    /**
     * The five names repeat by index modulo 5. Only the names at remainders 0 and 3 contain
     * "blue", ignoring case.
     */
    private val names = listOf("Blue Train", "Giant Steps", "So What", "blue in green", "Naima")
    private val requests = CopyOnWriteArrayList<Pair<Int, Int>>()

    /** Serves rows 0 to 49 of a list, the names repeating. */
    private val repository = stub<BrowseRepository> { _, args ->
        val from = args[1] as Int
        val to = args[2] as Int
        requests.add(from to to)
        // The range end is clamped at 49, so a request past the end of the list returns fewer
        // rows; for example, 42..62 gives rows 42 to 49.
        Single.just((from..minOf(to, 49)).map { row(it, names[it % names.size]) })
    }

    @Test
    fun filterKeepsMatchingRowsIgnoringCaseUntilTheListEnds() {
        val observer = Collector<BrowseChunk>()
        GetFilteredBrowseRows(repository, direct, trampoline).execute(observer, BrowseFilterTerm(list(50), "BLUE"))

        assertTrue(observer.awaitUntil { values.any { it.loadState == BrowseLoadState.COMPLETED } })
        val rows = observer.values.flatMap { it.rows.orEmpty() }
        // Matching indices are 0, 3, 5, 8 and so on, up to 45 and 48.
        assertEquals((0 until 50).filter { it % 5 == 0 || it % 5 == 3 }, rows.map { it.index })
        // The filter asks in ranges of 21 rows and makes no request after the third, whose rows
        // reach the end of the list.
        assertEquals(listOf(0 to 20, 21 to 41, 42 to 62), requests)
    }

    @Test
    fun rowsLoadInChunksOnceEachAndTheListEndCompletes() {
        val observer = Collector<BrowseChunk>()
        val getRows = GetBrowseRows(repository, direct, trampoline)
        getRows.execute(observer, list(50))
        // The first window completes before any scroll request is made.
        assertTrue(observer.awaitUntil { values.any { it.loadState == BrowseLoadState.WINDOW_COMPLETED } })

        // Asking downwards for rows 15 to 30 loads the rest of the list. The requests are 20-row
        // ranges, and the last one is clamped to 49.
        getRows.needRows(15, 30, ScrollDirection.DOWN)
        assertTrue(observer.awaitUntil { values.any { it.loadState == BrowseLoadState.COMPLETED } })

        assertEquals(listOf(0 to 19, 20 to 39, 40 to 49), requests)
        // Every index arrives exactly once and in order, with no row loaded twice.
        assertEquals((0 until 50).toList(), observer.values.flatMap { it.rows.orEmpty() }.map { it.index })
        // There are three READY states, one for each of the three requested ranges.
        assertEquals(
            listOf(BrowseLoadState.LOADING, BrowseLoadState.READY, BrowseLoadState.WINDOW_COMPLETED,
                BrowseLoadState.LOADING, BrowseLoadState.READY, BrowseLoadState.READY, BrowseLoadState.COMPLETED),
            observer.values.map { it.loadState }
        )
    }
}
