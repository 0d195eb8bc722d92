/*
 * Shows one level of a browse hierarchy in a RecyclerView that switches between a one-column list
 * and a multi-column grid, and sends row clicks to the browse and main view models. The base class
 * delivers list metadata, row data and configuration through the onBrowse… overrides; this class
 * maps them onto the title, empty view, toolbar buttons and adapter. The grid column count comes
 * from getGridModeSpanCount and is recomputed on mode changes and fullscreen changes. A toolbar
 * filter can be toggled in place of the context button with a short ConstraintSet transition.
 */
package de.talnedex.musicnavigator.ui.browse

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager

import de.talnedex.musicnavigator.presentation.model.BrowseConfigurationView
import de.talnedex.musicnavigator.presentation.model.BrowseGridSizeView
import de.talnedex.musicnavigator.presentation.model.BrowseListView
import de.talnedex.musicnavigator.presentation.model.BrowseModeView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.BrowseRowsContainer
import de.talnedex.musicnavigator.presentation.model.FragmentState
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.presentation.model.ScrollDirectionView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.base.SimpleTransitionListener
import de.talnedex.musicnavigator.ui.view.CustomGridLayoutManager
import de.talnedex.musicnavigator.ui.view.FilterView
import de.talnedex.musicnavigator.ui.view.RecyclerWithEmptyView

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

class ContainerBrowseFragment : BaseBrowseFragment() {

    /**
     * Shared by the click handlers, the span lookup, the selected-index observer and every
     * display-mode change, so all of them see the same list/grid state.
     */
    @Inject
    lateinit var adapter: ContainerBrowseAdapter

    override fun getLoadingIndicator(): ProgressBar = requireView().findViewById(R.id.loadingView)

    override fun getRecyclerView(): RecyclerView = requireView().findViewById(R.id.contentRecycler)

    override fun getLayoutId(): Int = R.layout.browse_fragment

    /**
     * The adapter is attached before the layout manager and the empty view, and the selection
     * observer is registered last, after the view is fully wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(adapter) {
            setOnItemSelectListener { row ->
                requireView().findViewById<FilterView>(R.id.browseFilter).hideKeyboard()
                // In single-view browse every clicked row is selected in place, and only tracks
                // also open the play screen.
                if (rootRow?.singleViewBrowse == true) {
                    browseViewModel.selectRow(row)
                    if (row.type == BrowseRowViewType.TRACK) {
                        mainViewModel.openPlayScreen()
                    }
                } else {
                    when(row.type) {
                        BrowseRowViewType.TRACK,
                        BrowseRowViewType.RADIO,
                        BrowseRowViewType.CD_TRACK -> browseViewModel.selectRow(row).also { mainViewModel.openPlayScreen() }

                        BrowseRowViewType.SORTING -> handleSortingRowClick(row)

                        in BrowseRowViewType.CONTAINER_TYPES -> {
                            // Only the current browse column opens a new level; a deeper column
                            // reopens from its own depth by tag, which must be non-null here.
                            if (browsePosition == FragmentState.BROWSE_CURRENT) mainViewModel.openNextBrowse(row)
                            else mainViewModel.openFragmentFromDepth(tag!!, row)
                        }
                        BrowseRowViewType.FLOW -> {
                            browseViewModel.selectRow(row)
                            mainViewModel.openPlayScreen()
                        }
                        else -> {}
                    }
                }
            }

            // Long-press or context-menu actions on single rows go to the base class handler.
            setOnItemContextMenuClickListener(::onItemContextMenuClick)
        }

        requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).adapter = adapter
        // Starts with span count 1 (list mode); grid mode later only raises spanCount on this same
        // manager.
        with (CustomGridLayoutManager(context, 1) ) {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // In list mode the manager has one span, so a size of 1 fills the whole row.
                    if (!adapter.isGrid) return 1
                    // Only the scroll view type is sized by grid mode; with the column count equal to the
                    // grid span count it fills one full row, every other type takes a single
                    // column.
                    return if (adapter.getItemViewType(position) == ContainerBrowseAdapter.VIEW_TYPE_SCROLL) getGridModeSpanCount(gridSize) else 1
                }
            }
            requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).layoutManager = this
        }
       // The empty view is shown or hidden explicitly in onBrowseListChange.
       val recycler = requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler)
                                    .also { it.setEmptyView(requireView().findViewById(R.id.emptyView)) }
        registerGestureDetectors(recycler)

        requireView().findViewById<ImageView>(R.id.browseBackButton).apply {
            // INVISIBLE rather than GONE keeps the button's space, so the title does not shift
            // when it toggles.
            visibility = if (isShowBackButton()) View.VISIBLE else View.INVISIBLE
            setOnClickListener {
                // The filter is told it is no longer visible before navigating away.
                requireView().findViewById<FilterView>(R.id.browseFilter).onVisibilityChange(false)
                onBack()
            }
        }

        requireView().findViewById<ImageView>(R.id.browseToolbarContextButton)
            .setOnClickListener { onListContextMenuClick() }

        setupFilter()

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        browseViewModel.selectedRowIndex.observe(viewLifecycleOwner, currentIndexObserver)

    }

    /**
     * The keyboard is closed before the fragment pauses so it does not stay open over another
     * screen.
     */
    override fun onPause() {
        requireView().findViewById<FilterView>(R.id.browseFilter)?.hideKeyboard()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            requireView().findViewById<FilterView>(R.id.browseFilter)?.hideKeyboard()
        }
    }

    /**
     * Both the back-button rule and the tablet-landscape column counts depend on fullscreen; e.g.
     * SMALL grid in landscape goes from 4 to 6 columns when entering fullscreen.
     */
    override fun onFullscreenChange() {
        requireView().findViewById<ImageView>(R.id.browseBackButton)?.let {
            if (isShowBackButton()) it.visibility = View.VISIBLE else it.visibility = View.INVISIBLE
        }
        requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler)?.let { recycler ->
            if (adapter.isGrid) (recycler.layoutManager as GridLayoutManager)
                    .apply { spanCount = getGridModeSpanCount(gridSize) }
            // The adapter gets the visible range so it can react to the layout change for the rows
            // on screen.
            adapter.onFullscreenChanged(recycler, getVisibleRange())
        }
    }

    override fun onFragmentStateChange() {
        // A non-current browse column gets a visible overlay; the current one has none.
        requireView().findViewById<FrameLayout>(R.id.browseOverlay)
            ?.apply { visibility =
                if (browsePosition == FragmentState.BROWSE_CURRENT) View.GONE else View.VISIBLE
            }
    }

    override fun onPinch(zoomIn: Boolean) {
        Timber.v("onPinch: zoomIn = $zoomIn, gridMode = ${adapter.isGrid}")
        // Returns when already in the requested mode: zoom in means grid, zoom out means list.
        if (zoomIn == adapter.isGrid) return
        // The mode is not changed here; the layout is switched when the new configuration arrives
        // in onBrowseConfigurationChanged.
        browseViewModel.changeBrowseMode(if (zoomIn) BrowseModeView.GRID else BrowseModeView.LIST)
    }

    override fun onBrowseListChange(browseList: BrowseListView) {
        requireView().findViewById<TextView>(R.id.browseTitle).text = browseList.title
        // An empty list shows only the empty view and skips onContentChange.
        if (browseList.size == 0) requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).showEmptyView()
        else {
            requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).hideEmptyView()
            requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler)
                .onContentChange(browseList.size, adapter.gridMode)
        }
        if (browseList.hasContextMenu) requireView().findViewById<ImageView>(R.id.browseToolbarContextButton).visibility = View.VISIBLE
                                else requireView().findViewById<ImageView>(R.id.browseToolbarContextButton).visibility = View.INVISIBLE
        if (rootRow?.singleViewBrowse == true) {
            requireView().findViewById<ImageView>(R.id.browseBackButton)
                .visibility = if (browseList.path != "usb:/media/usb") View.VISIBLE else View.INVISIBLE
            // Scrolls to the top only when the path differs; lastPath starts null, so the first
            // non-null path always scrolls.
            if (lastPath != browseList.path) {
                requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).scrollToPosition(0)
            }
            lastPath = browseList.path
        } else {
            // prefetch 10 rows before/after the visible range
            getVisibleRange().let { range ->
                Timber.v("onBrowseListChange: preload: visibleRange = $range")
                // No prefetch when the range starts at 0. Example: range (25, 40) with 45 rows
                // requests 15 to 45, the end clamped to the list size.
                if (range.first > 0 && range.second > 0) browseViewModel.requestRowsLoading(
                    max(0, range.first - 10),
                    min(range.second + 10, browseList.size),
                    ScrollDirectionView.DOWN
                )
            }
        }

    }

    override fun onBrowseRowsChanged(rowsContainer: BrowseRowsContainer) {
        // The visible range is passed along with the rows.
        adapter.setItems(rowsContainer,getVisibleRange())
    }

    override fun onBrowseConfigurationChanged(configuration: BrowseConfigurationView) {
        Timber.v("onBrowseConfigurationChanged:[${requireView().findViewById<TextView>(R.id.browseTitle).text}]: $configuration, current: ($fullscreen, ${adapter.gridMode})")
        super.onBrowseConfigurationChanged(configuration)
        // Only a real mode change rebuilds the layout; repeated equal configurations do nothing
        // here.
        if (configuration.mode != adapter.gridMode) {
            changeRecyclerDisplayMode(configuration)
            requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).onContentChange(adapter.itemCount, adapter.gridMode)
        }
    }

    /**
     * Path of the last list shown in single-view browse, used to decide when to scroll back to the
     * top.
     */
    private var lastPath: String? = null

    private fun setupFilter() {
        with(requireView().findViewById<FilterView>(R.id.browseFilter)) {
            setCancelAction { toggleFilter() }
            // Filter term changes are forwarded to onFilterTermChange as they are emitted.
            setToggleAction { onFilterToggle(it) }
            filterTerm.doOnNext { onFilterTermChange(it) }.subscribe()
        }
    }

    override fun toggleFilter() {
        // The filter is about to be shown exactly when it is currently GONE.
        val show = requireView().findViewById<FilterView>(R.id.browseFilter).visibility == View.GONE
        // Cloning the toolbar's current constraints means only the two visibilities below change.
        val set = ConstraintSet().apply { clone(requireView().findViewById<ConstraintLayout>(R.id.browse_toolbar)) }
        if (show) {
            set.setVisibility(requireView().findViewById<ImageView>(R.id.browseToolbarContextButton).id,
                View.INVISIBLE)
            set.setVisibility(requireView().findViewById<FilterView>(R.id.browseFilter).id, View.VISIBLE)
        } else {
            set.setVisibility(requireView().findViewById<ImageView>(R.id.browseToolbarContextButton).id,
                View.VISIBLE)
            set.setVisibility(requireView().findViewById<FilterView>(R.id.browseFilter).id, View.GONE)
        }

        val transition = ChangeBounds().apply {
            duration = 200L
            addListener(object : SimpleTransitionListener() {
                override fun onTransitionStart(transition: Transition) {
                    // When hiding, the filter state is cleared at the start so it is off during
                    // the animation.
                    if (!show) requireView().findViewById<FilterView>(R.id.browseFilter).setFilterState(false)
                }
                override fun onTransitionEnd(transition: Transition) {
                    // The filter learns its new visibility only after the 200 ms animation ends.
                    requireView().findViewById<FilterView>(R.id.browseFilter).onVisibilityChange(show)
                }
            })
        }

        // beginDelayedTransition must come before applyTo so the constraint change is captured and
        // animated.
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.browse_toolbar), transition)
        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.browse_toolbar))
    }

    /**
     * A null index is stored as -1 in the adapter.
     */
    private val currentIndexObserver = Observer<Int> { currentIndex ->
        if (currentIndex != null) adapter.currentItem = currentIndex
        else adapter.currentItem = -1
    }

    /**
     * The layout manager's span count is set before the adapter switches mode, so the adapter's
     * new layout is measured against the right column count.
     */
    private fun changeRecyclerDisplayMode(config: BrowseConfigurationView) {
        if (config.mode == BrowseModeView.GRID) {
            (requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).layoutManager as GridLayoutManager)
                .apply { spanCount = getGridModeSpanCount(config.gridSize) }
        } else {
            (requireView().findViewById<RecyclerWithEmptyView>(R.id.contentRecycler).layoutManager as GridLayoutManager)
                .apply { spanCount = 1 }
        }
        adapter.changeDisplayMode(config.mode)
    }

    /**
     * Fullscreen only changes the column counts in tablet landscape. Example: NORMAL size is 2
     * columns on a phone, 4 in tablet portrait, and 3 or 5 in tablet landscape.
     */
    private fun getGridModeSpanCount(gridSize: BrowseGridSizeView): Int = when (screenMode()) {
        ScreenMode.PHONE -> when (gridSize) {
            BrowseGridSizeView.SMALL -> 3
            BrowseGridSizeView.NORMAL -> 2
            BrowseGridSizeView.BIG -> 2
        }
        ScreenMode.TABLET_PORTRAIT -> when (gridSize) {
            BrowseGridSizeView.SMALL -> 5
            BrowseGridSizeView.NORMAL -> 4
            BrowseGridSizeView.BIG -> 3
        }
        ScreenMode.TABLET_LANDSCAPE -> when (gridSize) {
            BrowseGridSizeView.SMALL -> if (fullscreen) 6 else 4
            BrowseGridSizeView.NORMAL -> if (fullscreen) 5 else 3
            BrowseGridSizeView.BIG -> if (fullscreen) 3 else 2
        }
    }

    /**
     * Single-view browse always shows the button. Tablet landscape shows it only in fullscreen and
     * only when not on the first browse level or when in playlists; other screen modes hide it
     * only on a first browse level outside playlists.
     */
    private fun isShowBackButton() =
        if (rootRow?.singleViewBrowse == true) true
        else {
            when(screenMode()) {
                ScreenMode.TABLET_LANDSCAPE -> fullscreen && (!isFirstBrowse() || isPlaylists())
                else -> !(isFirstBrowse() && !isPlaylists())
            }
        }

    /**
     * A fragment without a tag is never treated as playlists.
     */
    private fun isPlaylists() = tag?.contains(MainState.PLAYLISTS.name) ?: false

    private fun handleSortingRowClick(row: BrowseRowView) {
        // Sorting rows with a detail1 value are ignored; only those without one update the root
        // row.
        if (row.detail1 != null) return
        updateRootRow(row)
    }
}
