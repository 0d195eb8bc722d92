/*
 * Builds SetupDeviceViewModel on stub repositories, shows its sources through SourcesAdapter in a
 * one-column RecyclerView, and drags a source with SourcesItemTouchCallback wired the way
 * SetupDeviceFragment wires it. Each drag step goes from the callback's grid positions through the
 * adapter's position and favourite checks into the view model. The adapter observes the view
 * model's sourcesMap, and the test reads the resulting categories back from that map.
 */
package de.talnedex.musicnavigator.ui.base.sources

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.device.CancelDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.device.FinishDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources
import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.device.SetupDeviceViewModel
import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.main.sources.SourcesAdapter
import de.talnedex.musicnavigator.ui.main.sources.SourcesItemTouchCallback
import io.reactivex.Flowable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Ordering the player's sources: a source dragged across the category headers ends up in the
 * other category, in the place where it was dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourcesDragTest {

    @Test
    fun aSourceDraggedIntoTheFavouritesStaysWhereItWasDropped() {
        // The list index fills both leading arguments; TV and USB start as favourites, FM and DAB
        // as others.
        val sources = listOf("TV" to true, "USB" to true, "FM" to false, "DAB" to false)
            .mapIndexed { id, (name, favorite) -> PlaySource(id, id, name, favorite = favorite, browsable = false) }
        val sourceRepository = stub<SourceRepository> { _, _ -> Observable.just(sources) }
        // Every call on the device repository throws, so the drag must not reach it.
        val device = stub<DeviceRepository> { name, _ -> throw UnsupportedOperationException(name) }
        val viewModel = SetupDeviceViewModel(CancelDeviceSetup(device, direct, trampoline),
            FinishDeviceSetup(device, sourceRepository, direct, trampoline), GetPlaySources(sourceRepository, direct, trampoline))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme_Dark)
        val settings = stub<AppSettingsRepository> { _, _ -> Flowable.just(AppTheme.DARK) }
        val adapter = SourcesAdapter(ThemeUtils(activity, AppThemeSection(stub<StringTranslation> { _, _ -> "" }, settings)))
        adapter.onSourceClick {}
        adapter.onCategoryClick {}
        // A single span puts each header and source on its own row, so adapter positions follow
        // the list one to one.
        val recycler = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 1) }
        recycler.adapter = adapter
        // 4000 px is tall enough for all six rows to be laid out, which
        // findViewHolderForAdapterPosition needs.
        activity.setContentView(recycler, ViewGroup.LayoutParams(480, 4000))
        // The adapter is fed from the view model as the fragment would feed it; the observer also
        // keeps sourcesMap active.
        viewModel.sourcesMap.observeForever { adapter.setSourcesList(it) }
        // Runs the main looper's pending work so the adapter's rows exist before the drag.
        shadowOf(Looper.getMainLooper()).idle()

        // As SetupDeviceFragment joins them: grid positions become positions in the source list.
        val callback = SourcesItemTouchCallback(adapter) { from, to ->
            val (source, target) = adapter.getSourcesPosition(from, to)
            // A move across a category header flips the favourite flag before the source is moved.
            if (adapter.shouldInvertFavorite(from, to)) viewModel.toggleSourceFavorite(source)
            viewModel.moveSource(source, target)
        }
        // [Favourites, TV, USB, Others, FM, DAB]: DAB passes FM, the header and USB.
        val dab = recycler.findViewHolderForAdapterPosition(5)!!
        // DAB moves one row at a time over positions 4, 3 and 2, ending between TV and USB.
        for (over in 4 downTo 2) callback.onMove(recycler, dab, recycler.findViewHolderForAdapterPosition(over)!!)
        // Ends the gesture as a release does.
        callback.clearView(recycler, dab)

        val categories = viewModel.sourcesMap.value!!.entries.associate { (category, list) -> category.type to list.map { it.name } }
        // DAB keeps the place it was dropped in and is now a favourite.
        assertEquals(listOf("TV", "DAB", "USB"), categories[CategoryType.FAVORITE])
        assertEquals(listOf("FM"), categories[CategoryType.OTHERS])
    }
}
