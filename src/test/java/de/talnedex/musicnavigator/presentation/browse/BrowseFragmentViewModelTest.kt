/*
 * Drives the browse view model as a user would, through the first load, scrolling, filtering and
 * picking a row, and checks the LiveData it exposes. Row i is named names[i % 5], so a filter term
 * picks a fixed pattern of rows. Every queue saved through the fake player is kept in queued. With
 * io work moved onto the calling thread, each assertion reads the values straight after the call
 * that made them.
 */
package de.talnedex.musicnavigator.presentation.browse

import android.app.Application
import de.talnedex.musicnavigator.data.fake
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.browse.*
import de.talnedex.musicnavigator.domain.list
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.row
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.ScrollDirectionView
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Browsing a list of 50 rows through the app's own use cases, over a small fake repository that
 * serves the rows asked for (row 1 is hidden, as a USB file that is no music); the loads run on
 * the calling thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseFragmentViewModelTest {

    private val names = listOf("Blue Train", "Giant Steps", "So What", "blue in green", "Naima")
    private val queued = mutableListOf<List<BrowseRow>>()

    /**
     * Arguments 1 and 2 are the first and last row asked for, the last cut to 49: asking for 0 to
     * 19 gives rows 0 to 19, while asking for 40 to 60 gives 40 to 49.
     */
    private val browse = fake<BrowseRepository>(
        "getBrowseList" to { Flowable.just(list(50)) },
        "getBrowseRows" to { args ->
            Single.just((args[1] as Int..minOf(args[2] as Int, 49)).map {
                row(it, names[it % names.size], if (it == 1) BrowseRowType.HIDDEN else BrowseRowType.TRACK)
            })
        })
    /**
     * Records each queue handed to saveQueue, so the test can check that there was exactly one and
     * what it held.
     */
    private val player = fake<LocalPlayer>("saveQueue" to { args -> @Suppress("UNCHECKED_CAST") queued += args[0] as List<BrowseRow>; Completable.complete() })

    private lateinit var viewModel: BrowseFragmentViewModel

    @Before
    fun open() {
        // Any Schedulers.io() use now runs at once on the calling thread; the hook is cleared
        // again after each test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        viewModel = BrowseFragmentViewModel(
            GetBrowseList(browse, fake(), direct, trampoline), GetBrowseRows(browse, direct, trampoline),
            GetFilteredBrowseRows(browse, direct, trampoline), GetBrowseConfiguration(browse, direct, trampoline),
            SetBrowseConfiguration(browse, direct, trampoline), SelectRow(browse, fake(), direct, trampoline),
            SelectFilteredRow(player, direct, trampoline), BrowseNavigateBack(browse, direct, trampoline), fake(),
            GetDeviceCurrentSelectedIndex(fake(), direct, trampoline),
            BrowseRowView("upnp:music", 0, BrowseRowViewType.CONTAINER, "Music")
        )
        viewModel.onResume()
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    private fun shown() = viewModel.browseRows.value!!.rows

    @Test
    fun rowsFillTheirPlacesAsTheyArriveAndTheHiddenOnesAreLeftOut() {
        assertEquals(50, viewModel.browseList.value!!.size)
        assertEquals(49, shown().size)
        assertEquals(listOf("Blue Train", "So What"), shown().take(2).map { it.name })
        // Of the 49 places, 19 hold loaded rows and 30 are still placeholders.
        assertEquals(19, shown().count { !it.isPlaceholder })
        assertFalse(viewModel.loadingState.value!!)

        viewModel.requestRowsLoading(20, 39, ScrollDirectionView.DOWN)
        // After asking for 20 to 39, every row from 0 to 49 except the hidden row 1 is loaded.
        assertEquals((0 until 50).filter { it != 1 }, shown().filter { !it.isPlaceholder }.map { it.index })
        assertFalse(viewModel.loadingState.value!!)
    }

    @Test
    fun theFilterShowsTheMatchingRowsAnewAndPlaysThemAsTheQueue() {
        viewModel.toggleFilter(true)
        assertEquals(49, shown().size)

        viewModel.changeFilterTerm("blue")
        // "blue" matches "Blue Train" and "blue in green" regardless of case, so it picks rows
        // with i % 5 equal to 0 or 3. That makes 20 rows: 0, 3, 5, 8 and so on up to 48.
        val matching = (0 until 50).filter { it % 5 == 0 || it % 5 == 3 }
        assertEquals(matching.map { names[it % names.size] }, shown().map { it.name })
        // The filtered rows are numbered afresh from 0 to 19.
        assertEquals(matching.indices.toList(), shown().map { it.index })
        assertFalse(viewModel.loadingState.value!!)

        viewModel.selectRow(shown()[2])
        // Picking the third match saves exactly one queue, and that queue holds all 20 matches,
        // not only those from the picked row on.
        assertEquals(matching.map { names[it % names.size] }, queued.single().map { it.name })

        // The rows scrolled to while filtering are loaded once the filter is off.
        viewModel.requestRowsLoading(20, 39, ScrollDirectionView.DOWN)
        viewModel.toggleFilter(false)
        assertEquals(49, shown().count { !it.isPlaceholder })
    }
}
