/*
 * Shows playlists in a RecyclerView whose GridLayoutManager switches between grid and list display
 * by changing its span count. onCreateView obtains activity-scoped view models shared with the
 * hosting activity, plus a fragment-scoped browse view model built from the root row argument.
 * onViewCreated restores the display mode, wires the adapter callbacks and toolbar buttons, and
 * only then starts observing the browse view model. LiveData updates for the list, its rows and
 * the browse configuration then drive the toolbar, the adapter and the recycler.
 */
package de.talnedex.musicnavigator.ui.main.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.BrowseRowsContainer
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.ScreenMode
import javax.inject.Inject
import kotlinx.android.synthetic.main.browse_fragment.view.*
import timber.log.Timber

/**
 * A fragment representing a list of Items.
 */
class PlaylistsFragment : BaseDaggerFragment() {

    /**
     * ARG_ROOT_ROW is read from the fragment arguments, while the other two keys are used with the
     * saved instance state bundle.
     */
    companion object {
        const val ARG_ROOT_ROW = "root_row"
        const val ARG_BROWSE_MODE = "browse_mode"
        const val ARG_GRID_SIZE = "grid_size"
    }

    @Inject
    lateinit var adapter: PlaylistBrowseAdapter
    @Inject
    lateinit var browseFragmentViewModelFactory: BrowseFragmentViewModelFactory

    private lateinit var mainViewModel: MainActivityViewModel
    private lateinit var browseViewModel: BrowseFragmentViewModel
    private lateinit var contextMenuViewModel: ContextMenuViewModel

    /**
     * These are only defaults: restored state and any later browse configuration value replace
     * them.
     */
    private var browseMode = BrowseModeView.GRID
    private var gridSize = BrowseGridSizeView.NORMAL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.v("onCreateView: ")
        // Scoping to the activity returns the same instances that other users of this activity
        // receive.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)
        contextMenuViewModel = ViewModelProviders.of(requireActivity()).get(ContextMenuViewModel::class.java)

        // ViewModelProviders only calls the factory when no instance exists yet, so a recreated
        // fragment keeps its view model and the root row passed when it was first created.
        browseViewModel = ViewModelProviders.of(this, browseFragmentViewModelFactory.withRootRow(getRootRow()))
            .get(BrowseFragmentViewModel::class.java)

        return inflater.inflate(R.layout.browse_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When restoring, a missing mode falls back to LIST rather than the GRID field default;
        // valueOf throws if a stored name matches no constant.
        if (savedInstanceState != null) {
            browseMode = savedInstanceState.getString(ARG_BROWSE_MODE)?.let {
                BrowseModeView.valueOf(it)
            } ?: BrowseModeView.LIST
            gridSize = savedInstanceState.getString(ARG_GRID_SIZE)?.let {
                BrowseGridSizeView.valueOf(it)
            } ?: BrowseGridSizeView.NORMAL
        }

        requireView().loadingView.visibility = View.GONE

        // Selecting any row that is not a track opens it through the main view model.
        adapter.setOnItemSelectListener {
            // tracks are not opened from the playlist overview
            if (it.type == BrowseRowViewType.TRACK) {
                return@setOnItemSelectListener
            }
            mainViewModel.openPlaylist(it)
        }
        adapter.setOnItemContextMenuClickListener {
            contextMenuViewModel.showContextMenu(it)
        }

        requireView().contentRecycler.adapter = adapter
        // The span count of 1 is provisional; onBrowseModeChanged sets the real count right after.
        requireView().contentRecycler.layoutManager = GridLayoutManager(context, 1)
        requireView().contentRecycler.setEmptyView(requireView().emptyView)
        onBrowseModeChanged()

        // Both buttons stay hidden until onBrowseListChange receives a list that enables them.
        requireView().browseBackButton.visibility = View.INVISIBLE
        requireView().browseToolbarContextButton.visibility = View.INVISIBLE
        requireView().browseToolbarContextButton.setOnClickListener {
            Timber.v("onListContextMenuClick: ")
            // Tapping does nothing if no list has been loaded yet.
            browseViewModel.browseList.value?.let {
                contextMenuViewModel.showListContextMenu(it)
            }
        }

        // The view lifecycle exists from here on; the observers need the adapter set up above.
        observeBrowseViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum name is stored so that onViewCreated can read it back with valueOf.
        outState.putString(ARG_BROWSE_MODE, browseMode.name)
    }

    override fun onResume() {
        super.onResume()
        browseViewModel.onResume()
    }

    private fun observeBrowseViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and null
        // values are skipped.
        browseViewModel.browseList.observe(viewLifecycleOwner) {
            it?.let(::onBrowseListChange)
        }
        browseViewModel.browseRows.observe(viewLifecycleOwner) {
            it?.let(::onBrowseRowsChanged)
        }
        // A configuration value replaces the mode restored from saved state and reapplies the span
        // count.
        browseViewModel.browseConfiguration.observe(viewLifecycleOwner) {
            it?.let { configView ->
                browseMode = configView.mode
                gridSize = configView.gridSize
                onBrowseModeChanged()
            }
        }
    }

    /**
     * This throws a NullPointerException if the arguments or the root row are absent.
     */
    private fun getRootRow(): BrowseRowView = arguments?.getParcelable<BrowseRowView>(ARG_ROOT_ROW)!!

    private fun onBrowseListChange(browseList: BrowseListView) {
        requireView().browseTitle.text = browseList.title
        // The back button is reused as an add button that invokes the list's context action.
        browseList.contextActionView?.let { action ->
            requireView().browseBackButton.setImageResource(R.drawable.ic_add)
            requireView().browseBackButton.visibility = View.VISIBLE
            requireView().browseBackButton.setOnClickListener {
                contextMenuViewModel.invokeAction(action)
            }
        }
        if (browseList.hasContextMenu) {
            requireView().browseToolbarContextButton.visibility = View.VISIBLE
        } else {
            requireView().browseToolbarContextButton.visibility = View.INVISIBLE
        }
        // An empty list also tells the main view model to remove open playlists before the empty
        // view is shown.
        if(browseList.size == 0) {
            mainViewModel.removeOpenPlaylists()
            requireView().contentRecycler.showEmptyView()
        } else {
            requireView().contentRecycler.hideEmptyView()
            requireView().contentRecycler.onContentChange(browseList.size, adapter.gridMode)
        }
    }

    private fun onBrowseRowsChanged(rowsContainer: BrowseRowsContainer) {
        // For example, if items 0 to 7 are on screen, the adapter receives (0, 7); RecyclerView
        // reports -1 for both when nothing is laid out.
        val layoutManager: GridLayoutManager = requireView().contentRecycler.layoutManager as GridLayoutManager
        val visibleRange: Pair<Int, Int> =
            layoutManager.findFirstVisibleItemPosition() to layoutManager.findLastVisibleItemPosition()
        adapter.setItems(rowsContainer, visibleRange)
    }

    /**
     * This must run after the layout manager is set, because changeRecyclerDisplayMode casts it to
     * GridLayoutManager.
     */
    private fun onBrowseModeChanged() {
        changeRecyclerDisplayMode(browseMode)
        requireView().contentRecycler.onContentChange(
            adapter.itemCount,
            adapter.gridMode
        )
    }

    /**
     * In list mode a span count of 1 gives each row the full width.
     */
    private fun changeRecyclerDisplayMode(mode: BrowseModeView) {
        if (mode == BrowseModeView.GRID) {
            (requireView().contentRecycler.layoutManager as GridLayoutManager)
                .spanCount = getGridModeSpanCount()
        } else {
            (requireView().contentRecycler.layoutManager as GridLayoutManager)
                .spanCount = 1
        }
        adapter.changeDisplayMode(mode)
    }

    private fun getGridModeSpanCount(): Int {
        // For example, TABLET_LANDSCAPE with NORMAL gives 5 columns, and a phone gives 3 only for
        // SMALL and 2 otherwise.
        return when(screenMode()) {
            ScreenMode.PHONE -> {
                if(gridSize == BrowseGridSizeView.SMALL) 3 else 2
            }
            ScreenMode.TABLET_LANDSCAPE -> {
                when(gridSize) {
                    BrowseGridSizeView.SMALL -> 6
                    BrowseGridSizeView.NORMAL -> 5
                    BrowseGridSizeView.BIG -> 3
                }
            }
            ScreenMode.TABLET_PORTRAIT -> {
                when(gridSize) {
                    BrowseGridSizeView.SMALL -> 5
                    BrowseGridSizeView.NORMAL -> 4
                    BrowseGridSizeView.BIG -> 3
                }
            }
        }
    }

}
