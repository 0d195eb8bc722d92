/*
 * Lets the user arrange a device's sources in a grid: tap to toggle a favorite, tap a category to
 * expand it, drag to reorder, and pick a custom icon through a dialog. SetupDeviceViewModel owns
 * the sources. Its sourcesMap feeds SetupDeviceSourcesAdapter, and every user action goes back to
 * the view model rather than editing the adapter. The grid is built in a fixed order: first the
 * layout manager with spans sized by screen mode, then the adapter and its click handlers, then
 * drag support.
 */
package de.talnedex.musicnavigator.ui.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.device.SetupDeviceViewModel
import de.talnedex.musicnavigator.presentation.device.SetupDeviceViewModelFactory
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceIconView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.main.sources.SourcesItemTouchCallback
import javax.inject.Inject
import timber.log.Timber

class SetupDeviceFragment : BaseDaggerFragment(), SelectCustomIconDialog.SelectIconListener {

    @Inject
    lateinit var viewModelFactory: SetupDeviceViewModelFactory

    @Inject
    lateinit var adapter: SetupDeviceSourcesAdapter

    private lateinit var setupDeviceViewModel: SetupDeviceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupDeviceViewModel =
            ViewModelProviders.of(this, viewModelFactory)[SetupDeviceViewModel::class.java]

        // Observed with the fragment itself as owner, so the adapter keeps receiving lists while
        // the fragment is alive, even before its view exists.
        setupDeviceViewModel.sourcesMap.observe(this, { adapter.setSourcesList(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_setup_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.backButton).setOnClickListener { setupDeviceViewModel.cancelSetup() }
        requireView().findViewById<ImageButton>(R.id.doneButton).setOnClickListener { setupDeviceViewModel.finishSetup() }

        initGrid()
    }

    private fun initGrid() {
        setLayoutManager()
        setAdapter()
        attachItemTouchHelper()
    }

    private fun setLayoutManager() {
        val columnsCount = getColumnsCount()

        val layout = GridLayoutManager(context, columnsCount)
        // Items of view type 1 span the whole row
        layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, on a phone with two columns, a type 1 item takes both spans and every
            // other item takes one, so two of those fit in each row.
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == 1) columnsCount else 1
        }

        requireView().findViewById<RecyclerView>(R.id.setupSourcesGrid).layoutManager = layout
    }

    private fun setAdapter() {
        requireView().findViewById<RecyclerView>(R.id.setupSourcesGrid).adapter = adapter

        adapter.onSourceClick { source -> setupDeviceViewModel.toggleSourceFavorite(source) }
        adapter.onCategoryClick { category -> setupDeviceViewModel.toggleCategoryExpanded(category) }
        adapter.onCustomIconClicked { source -> showCustomIconDialog(source) }
    }

    private fun attachItemTouchHelper() {
        // The callback's from and to are translated by getSourcesPosition into the pair of
        // positions handed to the view model. Equal positions do nothing.
        val callback = SourcesItemTouchCallback(adapter) { from, to ->

            Timber.v("setupSourcesList: moveSource from = $from, to = $to")
            if (from != to) {

                val (sourcePos, targetPos) = adapter.getSourcesPosition(from, to)

                // The favorite toggle is applied before the move, and both calls use the source's
                // position from before the move.
                if (adapter.shouldInvertFavorite(from, to)) {
                    setupDeviceViewModel.toggleSourceFavorite(sourcePos)
                }

                setupDeviceViewModel.moveSource(sourcePos, targetPos)
            }
        }

        ItemTouchHelper(callback).attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.setupSourcesGrid))
    }

    /**
     * The when covers each ScreenMode, so a new mode must be given a column count here.
     */
    private fun getColumnsCount(): Int = when (screenMode()) {
        ScreenMode.PHONE -> 2
        ScreenMode.TABLET_LANDSCAPE -> 5
        ScreenMode.TABLET_PORTRAIT -> 3
    }

    private fun showCustomIconDialog(source: PlaySourceView) {
        SelectCustomIconDialog.getDialog(source).show(childFragmentManager, "CustomIconDialog")
    }

    /**
     * SelectIconListener callback. A null icon is passed to the view model as it is.
     */
    override fun onSelectIcon(source: PlaySourceView, icon: SourceIconView?) {
        setupDeviceViewModel.setSourceCustomIcon(source, icon)
    }
}
