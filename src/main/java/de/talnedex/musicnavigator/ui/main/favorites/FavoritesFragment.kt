/*
 * Shows a favorites list inside the shared browse layout and keeps it in step with a browse view
 * model. onCreateView gets two view models shared across the activity, for navigation and context
 * menus, and one view model owned by this fragment that is built for the root row in the
 * arguments. onViewCreated then connects the injected adapter and recycler to them. List, rows and
 * configuration LiveData update the title, empty view, adapter items and column count, and taps go
 * back to the view models. Display mode and grid size are kept in fields and saved to instance
 * state as enum names, so a rebuilt view gets its first layout with them.
 */
package de.talnedex.musicnavigator.ui.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModel
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.BrowseGridSizeView
import de.talnedex.musicnavigator.presentation.model.BrowseListView
import de.talnedex.musicnavigator.presentation.model.BrowseModeView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowsContainer
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode
import kotlinx.android.synthetic.main.browse_fragment.*
import timber.log.Timber
import javax.inject.Inject

class FavoritesFragment : BaseDaggerFragment() {
    companion object {
        /**
         * Argument key for the parcelable root row; getRootRow asserts it is present.
         */
        const val ARG_ROOT_ROW = "root_row"
        /**
         * This key and ARG_GRID_SIZE serve only as instance-state keys, storing enum names that
         * onViewCreated reads back with valueOf.
         */
        const val ARG_BROWSE_MODE = "browse_mode"
        const val ARG_GRID_SIZE = "grid_size"
    }

    @Inject
    lateinit var browseFragmentViewModelFactory: BrowseFragmentViewModelFactory
    private lateinit var mainViewModel: MainActivityViewModel
    private lateinit var contextMenuViewModel: ContextMenuViewModel
    private lateinit var browseViewModel: BrowseFragmentViewModel

    /**
     * These defaults hold until a configuration arrives, and also apply when saved state lacks an
     * entry.
     */
    private var browseMode: BrowseModeView = BrowseModeView.LIST
    private var gridSize: BrowseGridSizeView = BrowseGridSizeView.NORMAL

    @Inject
    lateinit var adapter: FavoritesBrowseAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Activity-scoped, so other fragments of the same activity get these same instances.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)
        contextMenuViewModel = ViewModelProviders.of(requireActivity()).get(ContextMenuViewModel::class.java)
        // Fragment-scoped and built through the factory from the root row, so the arguments must
        // carry that row before the view is created.
        browseViewModel = ViewModelProviders.of(this, browseFragmentViewModelFactory.withRootRow(getRootRow())).get(
            BrowseFragmentViewModel::class.java)
        return inflater.inflate(R.layout.browse_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key falls back to LIST, but a stored name matching no constant makes
            // valueOf throw IllegalArgumentException.
            browseMode = savedInstanceState.getString(ARG_BROWSE_MODE)?.let {BrowseModeView.valueOf(it)} ?: BrowseModeView.LIST
            gridSize = savedInstanceState.getString(ARG_GRID_SIZE)?.let {BrowseGridSizeView.valueOf(it)} ?: BrowseGridSizeView.NORMAL
        }
        loadingView.visibility = View.GONE

        adapter.setOnItemSelectListener {
            Timber.v("onItemSelected: $it")
            // The selection reaches the browse view model before the play screen is opened.
            browseViewModel.selectRow(it)
            mainViewModel.openPlayScreen()
        }

        adapter.setOnItemContextMenuClickListener {
            contextMenuViewModel.showContextMenu(it)
        }

        contentRecycler.setAdapter(adapter)
        // Starts at one column; onBrowseModeChanged below sets the span count for the restored
        // mode.
        contentRecycler.setLayoutManager(GridLayoutManager(getContext(), 1))
        contentRecycler.setEmptyView(emptyView)

        // Applies the restored mode before any observer runs; a later configuration value replaces
        // it.
        onBrowseModeChanged()

        browseToolbarContextButton.setOnClickListener {
            Timber.v("onListContextMenuClick: ")
            // Before the first list value arrives the click does nothing.
            browseViewModel.browseList.value?.let {
                contextMenuViewModel.showListContextMenu(it)
            }
        }

        // Hide context button and back button
        browseToolbarContextButton.visibility = View.INVISIBLE
        browseBackButton.visibility = View.INVISIBLE

        // The view lifecycle exists from here on; the observers need the adapter set up above.
        observeBrowseViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_BROWSE_MODE, browseMode.name)
        outState.putString(ARG_GRID_SIZE, gridSize.name)
    }


    override fun onResume() {
        super.onResume()
        // Forwards resume so the view model can refresh on every return to the screen.
        browseViewModel.onResume()
    }


    private fun observeBrowseViewModel() {
        // Bound to the view lifecycle, so a recreated view does not keep the observers of the old
        // one.
        browseViewModel.browseList.observe(viewLifecycleOwner, Observer {
            // Null values are skipped in all three observers.
            if (null == it) {
                return@Observer
            }
            onBrowseListChange(it)
        })

        browseViewModel.browseRows.observe(viewLifecycleOwner, Observer {
            if (null == it) {
                return@Observer
            }
            onBrowseRowsChanged(it)
        })

        browseViewModel.browseConfiguration.observe(viewLifecycleOwner, Observer {
            if (null == it) {
                return@Observer
            }
            // Configuration from the view model replaces the restored fields, e.g. GRID with SMALL
            // on a phone leads to 3 columns.
            browseMode = it.mode
            gridSize = it.gridSize
            onBrowseModeChanged()
        })

    }

    private fun getRootRow() : BrowseRowView {
        // Throws NullPointerException when the arguments are absent or lack the root row.
        return arguments?.getParcelable<BrowseRowView>(ARG_ROOT_ROW)!!
    }


    private fun onBrowseListChange(browseList: BrowseListView) {
        browseTitle.text = browseList.title
        if (browseList.hasContextMenu) {
            browseToolbarContextButton.visibility = View.VISIBLE
        } else {
            browseToolbarContextButton.visibility = View.INVISIBLE
        }
        // A list of size zero shows the empty view; otherwise the recycler gets the size and the
        // adapter's grid mode.
        if (browseList.size == 0) {
            contentRecycler.showEmptyView()
        } else {
            contentRecycler.hideEmptyView()
            contentRecycler.onContentChange(browseList.size, adapter.getGridMode())
        }
    }

    private fun onBrowseRowsChanged(browseRowsContainer: BrowseRowsContainer) {
        val layoutManager = contentRecycler.getLayoutManager() as GridLayoutManager
        // Sends the visible position range, e.g. (0, 7), with the new rows; the cast relies on the
        // GridLayoutManager set in onViewCreated.
        adapter.setItems(browseRowsContainer, Pair(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()))
    }


    private fun onBrowseModeChanged() {
        changeRecyclerDisplayMode(browseMode)
        // Uses the adapter's item count and grid mode after the mode change.
        contentRecycler.onContentChange(adapter.getItemCount(), adapter.getGridMode())
    }


    private fun changeRecyclerDisplayMode(gridMode: BrowseModeView) {
        // GRID uses a span count based on the screen; every other mode uses a single column.
        if (gridMode == BrowseModeView.GRID) {
            (contentRecycler.getLayoutManager() as GridLayoutManager).setSpanCount(getGridModeSpanCount())
        } else {
            (contentRecycler.getLayoutManager() as GridLayoutManager).setSpanCount(1)
        }

        // The adapter learns the mode only after the span count has been set.
        adapter.changeDisplayMode(gridMode)
    }

    private fun getGridModeSpanCount(): Int {
        // Picks columns by screen and grid size, e.g. tablet landscape with SMALL gives 6, tablet
        // portrait with BIG gives 3.
        return when (screenMode()) {
            ScreenMode.TABLET_PORTRAIT -> {
                when (gridSize) {
                    BrowseGridSizeView.SMALL -> 5
                    BrowseGridSizeView.NORMAL -> 4
                    BrowseGridSizeView.BIG -> 3
                }
            }
            ScreenMode.TABLET_LANDSCAPE -> {
                when (gridSize) {
                    BrowseGridSizeView.SMALL -> 6
                    BrowseGridSizeView.NORMAL -> 5
                    BrowseGridSizeView.BIG -> 3
                }
            }
            ScreenMode.PHONE -> {
                // On phones only SMALL differs; NORMAL and BIG both give 2 columns.
                when (gridSize) {
                    // On phones, 2 is minimal
                    BrowseGridSizeView.SMALL -> 3
                    else -> 2
                }
            }
        }
    }
}
