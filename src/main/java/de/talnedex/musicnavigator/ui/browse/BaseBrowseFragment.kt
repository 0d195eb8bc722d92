/*
 * Hosts one scrollable browse list and ties it to three view models: a per-fragment
 * BrowseFragmentViewModel built from the root row argument, plus main and context-menu view models
 * shared through the activity. onCreateView restores fullscreen, position and grid size, creates
 * the view models and sizes the root view. onViewCreated then starts the LiveData observers and
 * builds the swipe and pinch detectors. registerGestureDetectors wires those detectors to a view
 * and must run only after onViewCreated, because its listeners read lateinit fields set there. A
 * short touch lockout, driven by an Rx timer, follows every navigation gesture, resume and fresh
 * layout.
 */
package de.talnedex.musicnavigator.ui.browse

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModel
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.BrowseConfigurationView
import de.talnedex.musicnavigator.presentation.model.BrowseGridSizeView
import de.talnedex.musicnavigator.presentation.model.BrowseListView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowsContainer
import de.talnedex.musicnavigator.presentation.model.FragmentState
import de.talnedex.musicnavigator.presentation.model.MainState
import de.talnedex.musicnavigator.presentation.model.MoveDirections
import de.talnedex.musicnavigator.presentation.model.ScrollDirectionView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerFragment
import de.talnedex.musicnavigator.ui.base.BaseSwipeListener
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.main.fragmentNavigation.BrowsableFragment
import de.talnedex.musicnavigator.ui.main.fragmentNavigation.BrowsableFragmentAction
import de.talnedex.musicnavigator.ui.view.CustomLayoutManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

/**
 * Base fragment for browsing folders & titles
 * Following functions are common for all subclasses:
 * - scrolling infinitely, fetching new items if needed
 * - handling browse configurations, like half or fullscreen or stacked screens.
 * - swipes for navigation
 * - search / filter / context menu for rows
 */
abstract class BaseBrowseFragment: BaseDaggerFragment(), BrowsableFragment {

    /**
     * Layout resource inflated for this fragment
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Root folder of where to browse from
     */
    override fun getRootRow(): BrowseRowView? = arguments?.getParcelable(ARG_ROOT_ROW)

    /**
     * Factory is provided, will get values injected
     */
    @Inject
    lateinit var browseFragmentViewModelFactory: BrowseFragmentViewModelFactory

    /**
     * Main local view model
     */
    protected lateinit var browseViewModel: BrowseFragmentViewModel

    /**
     * main activity view model
     */
    protected lateinit var mainViewModel: MainActivityViewModel

    /**
     * contextmenu view model
     */
    private lateinit var contextMenuViewModel: ContextMenuViewModel

    /**
     * Both detectors are assigned in onViewCreated and are only read by the touch listener
     * installed through registerGestureDetectors.
     */
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetector
    /**
     * Starts false, so all touches are swallowed until the first disableTouches timer, or onPause,
     * sets it to true.
     */
    private var touchesEnabled = false
    /**
     * Holds the pending touch-unlock timer, so a new lockout or onPause can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds at most one delayed onFullscreenChange call, because each configuration change
     * disposes the previous timer before it schedules a new one.
     */
    private var configurationTimer: Disposable? = null
    /** if the current browse list has a context menu **/
    protected var hasContextMenu: Boolean = false

    /**
     * These three values are restored in onCreateView and changed by configuration and state
     * updates; the swipe and pinch handlers decide their actions from them.
     */
    protected var gridSize: BrowseGridSizeView = BrowseGridSizeView.NORMAL
    protected var fullscreen: Boolean = false
    protected var browsePosition: FragmentState = FragmentState.BROWSE_CURRENT

    /**
     * Called from the browseList observer after hasContextMenu has been updated from the same
     * list, including for lists flagged invalid.
     */
    protected abstract fun onBrowseListChange(browseList: BrowseListView)

    /** called, when screen status has changed (opened, stacked, closed, tablet portrait) **/
    protected abstract fun onFragmentStateChange()
    /**
     * Called either right away or after the configuration timer, by which time fullscreen and
     * gridSize already hold the new values.
     */
    protected abstract fun onFullscreenChange()
    /**
     * Receives every non-null value of the view model's browseRows LiveData.
     */
    protected abstract fun onBrowseRowsChanged(rowsContainer: BrowseRowsContainer)
    /**
     * Invoked for the TOGGLE_FILTER navigation action.
     */
    protected abstract fun toggleFilter()
    /**
     * Must return a laid-out RecyclerView by onViewCreated, because the scroll listener, the
     * visible range and the gesture code all call it.
     */
    protected abstract fun getRecyclerView(): RecyclerView

    /**
     * Called when a pinch gesture ends, zoomIn is true for a scale factor of at least 1
     * override for relevant subclasses
     */
    protected open fun onPinch(zoomIn: Boolean) {
        // do nothing, is overriden in subclasses
    }

    /** Progress bar shown while the list is loading **/
    protected abstract fun getLoadingIndicator(): ProgressBar

    /**
     * Restores state first, so the width computed below already uses the restored fullscreen flag.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.v("onCreateView: $tag, ${getRootRow()}")
        // Runs only when the fragment is recreated; on a fresh start, fullscreen, position and
        // grid size keep their field defaults.
        savedInstanceState?.run {
            fullscreen = getBoolean(ARG_FULLSCREEN)
            browsePosition = FragmentState.get(getInt(ARG_BROWSE_POSITION))
            // A missing grid size string falls back to NORMAL, while a name that matches no enum
            // constant makes valueOf throw. onSaveInstanceState writes only the fullscreen and
            // position keys.
            gridSize = getString(ARG_GRID_SIZE)?.let {
                BrowseGridSizeView.valueOf(it)
            } ?: BrowseGridSizeView.NORMAL
        }


        // Activity scope means every browse fragment shares these two instances.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)
        contextMenuViewModel =
            ViewModelProviders.of(requireActivity()).get(ContextMenuViewModel::class.java)
        // Scoped to this fragment. getRootRow() must not be null here, so ARG_ROOT_ROW has to be
        // among the arguments, or the !! throws.
        browseViewModel =
            ViewModelProviders.of(
                this,
                browseFragmentViewModelFactory.withRootRow(getRootRow()!!)
            ).get(BrowseFragmentViewModel::class.java)

        return inflater.inflate(getLayoutId(), container, false).apply {
            // If there is no context, the width falls back to 0, which gives the view zero width.
            val screenWidth = this@BaseBrowseFragment.context?.resources?.displayMetrics?.widthPixels ?: 0
            if (!fullscreen) {
                // Example: on a 1080 px wide screen, the half-screen mode sets the width to 540
                // and fullscreen sets it to 1080.
                layoutParams.width = screenWidth / 2
            } else {
                layoutParams.width = screenWidth
            }
            // Deeper fragments are drawn higher. A depth of 3 gives an elevation of 3, and missing
            // arguments give a depth of -1, so the elevation is 1.
            elevation = abs(getDepth() * 1.0f)
        }
    }

    /**
     * Get the current visible range (eg. 30..70) of the recyclerview
     */
    protected fun getVisibleRange(): Pair<Int, Int> {
        // Before the view exists, or after it has been destroyed, the range is (0, 0) and the
        // recycler is not touched.
        view ?: return Pair(0, 0)
        val layoutManager = getRecyclerView().layoutManager
        val adapter = getRecyclerView().adapter
        if (layoutManager == null || adapter == null) {
            return Pair(0, 0)
        }
        val (primaryValue, secondaryValue) = with(layoutManager) {
            // Both branches ask the layout manager for the first and last visible adapter
            // positions. Any other layout manager yields (0, 0).
            if (this is GridLayoutManager) {
                Pair(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
            } else if (this is LinearLayoutManager) {
                Pair(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
            } else {
                Pair(0, 0)
            }
        }
        // Turns the two positions into the adapter's item ids, cut to Int, so the range describes
        // items and not slots. Positions 30 and 70 return whatever ids the adapter gives those
        // rows.
        return with(adapter) {
            Pair(
                getItemId(
                    primaryValue
                ).toInt(),
                getItemId(secondaryValue).toInt()
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(ARG_FULLSCREEN, fullscreen)
            // The position is stored as its intValue, and onCreateView maps it back with
            // FragmentState.get.
            putInt(ARG_BROWSE_POSITION, browsePosition.intValue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated: ${getRootRow()}")
        // start observing view model
        observeBrowseViewModel()

        gestureDetector =
            GestureDetector(
                context,
                object : BaseSwipeListener(requireContext()) {
                    override fun onSwipe(direction: BaseSwipeListener.Direction): Boolean {
                        // Outcomes: in BROWSE_CURRENT, left and right swipes change fullscreen or
                        // close the fragment; in the three side states, they move the fragment. A
                        // return of true marks the swipe as consumed.
                        return when (browsePosition) {
                            FragmentState.BROWSE_CURRENT -> {
                                when (direction) {
                                    BaseSwipeListener.Direction.RIGHT -> {
                                        // A right swipe leaves fullscreen first. Only a right
                                        // swipe in half-screen mode removes the last browse
                                        // fragment.
                                        if (fullscreen) {
                                            browseViewModel.changeFullscreen(false)
                                        } else {
                                            // playlist fragments are not removed by swiping
                                            if (tag?.contains(MainState.PLAYLISTS.name) != true) {
                                                mainViewModel.removeLastBrowseFragment()
                                            }
                                        }
                                        disableTouches()
                                        true
                                    }
                                    BaseSwipeListener.Direction.LEFT -> {
                                        // A left swipe while already fullscreen is still consumed,
                                        // but it changes nothing and does not lock touches.
                                        if (!fullscreen) {
                                            browseViewModel.changeFullscreen(true)
                                            disableTouches()
                                        }
                                        true
                                    }
                                    else -> {
                                        // up or down swipes are not handled here
                                        false
                                    }
                                }
                            }
                            // In these states, any swipe is consumed, even an up or down swipe, so
                            // no other handler sees it.
                            FragmentState.BROWSE_OPEN,
                            FragmentState.BROWSE_FOLDED,
                            FragmentState.BROWSE_STACKED,
                            -> {
                                when (direction) {
                                    BaseSwipeListener.Direction.RIGHT,
                                    BaseSwipeListener.Direction.LEFT,
                                    -> {
                                        val moveDirection = if (direction == BaseSwipeListener.Direction.RIGHT) {
                                            MoveDirections.RIGHT
                                        } else {
                                            MoveDirections.LEFT
                                        }
                                        // The main view model moves the fragment the way the
                                        // finger went; touches are then locked for half a second
                                        // so one swipe cannot fire twice.
                                        mainViewModel.onFragmentMoved(moveDirection)
                                        disableTouches()
                                    }
                                    else -> {
                                        // up or down swipes are consumed without action
                                    }
                                }
                                true
                            }
                            else -> {
                                // Any other state leaves the swipe unhandled.
                                false
                            }
                        }
                    }
                }
            )

        // Only the end of the pinch is used. For example, a final scale factor of 1.3 calls
        // onPinch(true), and 0.8 calls onPinch(false).
        scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleEnd(detector: ScaleGestureDetector?) {
                detector?.let { onPinch(it.scaleFactor >= 1f) }
            }
        })


        // disable touches for 1/2 second
        view.postOnAnimation { disableTouches() }

        // Each scroll asks the view model to load rows around the visible item ids, so loading
        // follows the scroll.
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // nothing
            }

            // A negative dy means the content moved up, so UP is sent. dy = 0, as in a pure
            // horizontal scroll, counts as DOWN.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                getVisibleRange().let {
                    browseViewModel.requestRowsLoading(
                        it.first,
                        it.second,
                        if (dy < 0) ScrollDirectionView.UP else ScrollDirectionView.DOWN
                    )
                }
            }
        })
    }

    /**
     * gestures on the recyclerview
     * are 2 relevant: swiping (changing screen, filter, blocks other events on the recyclerview)
     * and pinching (changing the zoom of the grids)
     */
    protected fun registerGestureDetectors(view: View,
                                             swipeEnabled: Boolean = (screenMode() == ScreenMode.TABLET_LANDSCAPE),
                                             pinchEnabled: Boolean = false) {
        // By default, swipes are on only in TABLET_LANDSCAPE screen mode, and pinch is off.
        with(view) {
            // detect swipe gestures
            setOnTouchListener { v, event ->
                if (!touchesEnabled) {
                    // While touches are locked, every event is consumed here and the view never
                    // sees it.
                    true
                } else {
                    // One pointer goes to the swipe detector, and two or more go to the pinch
                    // detector.
                    if (event.pointerCount == 1) {
                        if (swipeEnabled) {
                            // Needs the recycler to use CustomLayoutManager whenever swipes are
                            // enabled, or this cast throws.
                            with(getRecyclerView().layoutManager as CustomLayoutManager) {
                                // When the swipe detector reports a handled swipe, vertical
                                // scrolling is turned off, so the list does not move during the
                                // swipe.
                                canScrollVertically(!gestureDetector.onTouchEvent(event))
                                if (event.actionMasked == MotionEvent.ACTION_UP) {
                                    // Lifting the finger always turns vertical scrolling back on,
                                    // so a swipe can never leave the list stuck.
                                    canScrollVertically(true)
                                }
                            }
                        }
                    } else {
                        // multitouch - pinch for grid size
                        if (pinchEnabled) {
                            // The grid size can be pinched only while this fragment is the current
                            // one.
                            if (this@BaseBrowseFragment.browsePosition == FragmentState.BROWSE_CURRENT) {
                                // pinching only in open state
                                scaleGestureDetector.onTouchEvent(event)
                            }
                        }
                    }
                    // Returning false lets the view still handle the event itself, for example by
                    // scrolling.
                    return@setOnTouchListener false
                }
            }

            // intercept touch events with a simple onGesture detetctor
            getRecyclerView().addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {


                // This second detector decides per gesture whether the RecyclerView should
                // intercept the touch stream and so stop its children from getting it.
                val gd = GestureDetector(
                    this@BaseBrowseFragment.context,
                    object : GestureDetector.SimpleOnGestureListener() {
                        // Sum of scroll distances since the last ACTION_DOWN, reset in onDown.
                        var dX = 0f
                        var dY = 0f

                        // Makes the first onScroll after a down only clear this flag, without
                        // adding its distance.
                        var ignoreEvent: Boolean = true

                        // The flags are set at most once per gesture and lock in its
                        // classification: ignoreFling for a vertical gesture, ignoreScroll for a
                        // horizontal one.
                        private var ignoreFling = false
                        private var ignoreScroll = false

                        // Both thresholds come from dimension resources in pixels, or are 0
                        // without a context, in which case any movement classifies the gesture.
                        val FLING_THRESHOLD =
                            this@BaseBrowseFragment.context?.resources?.getDimensionPixelOffset(R.dimen.swipe_fling_threshold)?.toFloat()
                                ?: 0f
                        val SCROLL_THRESHOLD =
                            this@BaseBrowseFragment.context?.resources?.getDimensionPixelOffset(R.dimen.swipe_scroll_threshold)?.toFloat()
                                ?: 0f

                        // Each new touch resets the sums and the classification.
                        override fun onDown(e: MotionEvent?): Boolean {
                            dX = 0f
                            dY = 0f
                            ignoreEvent = true
                            ignoreFling = false
                            ignoreScroll = false
                            return super.onDown(e)
                        }

                        override fun onScroll(
                            e1: MotionEvent?,
                            e2: MotionEvent?,
                            distanceX: Float,
                            distanceY: Float
                        ): Boolean {

                            // Example: a horizontal threshold of 40 px with moves of 15 px each.
                            // The first move is skipped, dX reaches 45 after the fourth,
                            // ignoreScroll becomes true, and this returns true.
                            when {
                                ignoreEvent -> ignoreEvent = false
                                else -> {

                                    // The distances are summed with their signs, and only their
                                    // absolute values are compared, so direction does not matter.
                                    dX += distanceX
                                    dY += distanceY

                                    when {
                                        ignoreScroll || ignoreFling -> {
                                            // gesture already classified
                                        }
                                        // The vertical test runs first. If both sums cross their
                                        // thresholds on the same event, the gesture counts as
                                        // vertical and is never intercepted.
                                        abs(dY) > FLING_THRESHOLD -> {
                                            ignoreFling = true
                                        }
                                        abs(dX) > SCROLL_THRESHOLD -> {
                                            ignoreScroll = true
                                        }
                                    }
                                }
                            }
                            // Only a horizontal gesture returns true.
                            return ignoreScroll
                        }
                    }
                )

                // If true, the RecyclerView takes the rest of the gesture away from its children
                // and from its own scrolling.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return gd.onTouchEvent(e)
                }
            })
        }
    }

    /**
     * The depth of 2 is compared as the code stands.
     */
    protected fun isFirstBrowse() = getDepth() == 2

    /**
     * Null before the view is created and after it is destroyed.
     */
    override fun getFragmentRoot(): View? = view


    protected fun updateRootRow(row: BrowseRowView) {
        // The indicator stays visible until loadingState reports false.
        getLoadingIndicator().visibility = View.VISIBLE
        arguments?.remove(BaseBrowseFragment.ARG_ROOT_ROW)
        // Rewriting the argument makes later getRootRow calls, including after recreation, return
        // the new row.
        arguments?.putParcelable(BaseBrowseFragment.ARG_ROOT_ROW, row)
        browseViewModel.changeRootRow(row)
    }


    /**
     * Bundle.getInt gives 0 when the key is missing, and -1 comes back only when there are no
     * arguments at all.
     */
    private fun getDepth() = arguments?.getInt(ARG_DEPTH) ?: -1

    /**
     * observe view models live data
     */
    private fun observeBrowseViewModel() {
        // Null values are skipped by every observer except loadingState and error.
        browseViewModel.browseList.observe(viewLifecycleOwner, Observer { browseList ->
            browseList?.run {
                // An invalid list makes the main view model go back to the browse root, using this
                // tag or an empty string. The list is still passed on below.
                if (invalid) {
                    Timber.v("observeBrowseViewModel: navigation removeUntil: ${getRootRow()?.path}, ($tag)")
                    // invalid list: go back to the browse root
                    mainViewModel.backToBrowseRoot(tag ?: "")
                }
                this@BaseBrowseFragment.hasContextMenu = hasContextMenu
                onBrowseListChange(this)
            }
        })

        browseViewModel.browseRows.observe(viewLifecycleOwner, Observer {
            it?.run {
                onBrowseRowsChanged(this)
            }
        })

        browseViewModel.browseConfiguration.observe(viewLifecycleOwner, Observer {
            it?.run {
                onBrowseConfigurationChanged(this)
            }
        })


        // Shows the indicator for true and removes it from layout for false.
        browseViewModel.loadingState.observe(viewLifecycleOwner, Observer {
            if (it) {
                getLoadingIndicator().visibility = View.VISIBLE
            } else {
                getLoadingIndicator().visibility = View.GONE
            }
        })

        browseViewModel.error.observe(viewLifecycleOwner, Observer {
            // only send the error to the mainviewmodel if this one is active
            if (it != null && !isHidden) {
                mainViewModel.onBrowseError(it)
            }
        })
    }

    /**
     * fragment configuration has changed
     */
    protected open fun onBrowseConfigurationChanged(configuration: BrowseConfigurationView) {
        // The configuration always replaces fullscreen and gridSize. Only when onFullscreenChange
        // runs depends on browsePosition.
        Timber.v("onBrowseConfigurationChanged: $tag, $configuration")
        // Cancels a pending delayed change, so a quick series of configurations runs
        // onFullscreenChange only for the latest.
        configurationTimer?.dispose()
        this.fullscreen = configuration.fullScreen
        this.gridSize = configuration.gridSize

        if (browsePosition == FragmentState.BROWSE_CURRENT) {
            // only fullscreen when in open mode
            onFullscreenChange()
        } else {
            // run the animation with a delay
            configurationTimer = Completable.timer(
                if (this.fullscreen) 600L else 0L,
                TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onFullscreenChange()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume: $tag, ${getRootRow()}")
        // Resuming also starts a 500 ms touch lockout.
        browseViewModel.onResume()
        disableTouches()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause: $tag, ${getRootRow()}")
        // Both timers are cancelled so none fires while paused. touchesEnabled is set to true
        // directly, since the unlock timer no longer runs.
        configurationTimer?.dispose()
        disposable?.dispose()
        touchesEnabled = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only logs; hiding does not change state here, though the error observer checks isHidden.
        Timber.d("onHiddenChanged: hidden = $hidden, $tag, rootRow = ${getRootRow()}")
    }

    /**
     * handle fragment state change (browse, closed, stacked, fullscreen)
     * stores the new state and notifies the subclass
     */
    override fun updateState(fullscreen: Boolean, state: FragmentState) {
        // Stores the new state before notifying the subclass, so the subclass and the swipe and
        // pinch handlers read the updated values.
        this.fullscreen = fullscreen
        this.browsePosition = state
        onFragmentStateChange()
    }

    override fun executeAction(action: BrowsableFragmentAction) {
        Timber.v("executeAction: $tag, action = $action")
        // Actions other than these two are ignored by this fragment.
        when (action) {
            BrowsableFragmentAction.TOGGLE_FILTER -> {
                toggleFilter()
            }
            BrowsableFragmentAction.REFRESH_CONTENT -> {
                refreshList()
            }
            else -> {
                // not implemented for this fragment
            }
        }
    }

    private fun refreshList() {
        Timber.v("refreshList: $tag")
        // Reloads through the view model; the result comes back through the browseList and
        // browseRows observers.
        browseViewModel.loadBrowseList()
    }

    protected fun onFilterTermChange(term: String) {
        // The filtered rows come back through the browseRows observer.
        browseViewModel.changeFilterTerm(term)
    }

    protected fun onFilterToggle(active: Boolean) {
        browseViewModel.toggleFilter(active)
        // Jumps to the top because the filtered list no longer matches the old scroll position.
        getRecyclerView().scrollToPosition(0)
    }

    /**
     * stop all touches for half a second
     */
    protected fun disableTouches() {
        // Cancels any earlier unlock, so back-to-back calls extend the lockout to 500 ms after the
        // last call.
        disposable?.dispose()
        touchesEnabled = false
        disposable = Completable.timer(500, TimeUnit.MILLISECONDS).subscribe {
            touchesEnabled = true
        }
    }

    protected fun onBack() {
        // The view model returns false when it has nowhere left to go back to, and then this
        // fragment is removed from the main navigation.
        if (!browseViewModel.onBack()) {
            mainViewModel.removeLastBrowseFragment()
        }
    }

    protected fun onItemContextMenuClick(row: BrowseRowView) {
        Timber.v("onItemContextMenuClick: $row")
        contextMenuViewModel.showContextMenu(row)
    }

    protected fun onListContextMenuClick() {
        Timber.v("onListContextMenuClick: ")
        // Does nothing if the browse list has not produced a value yet.
        browseViewModel.browseList.value?.run {
            contextMenuViewModel.showListContextMenu(this)
        }
    }

    companion object {

        /**
         * Argument keys: the root row is required by onCreateView, and the depth sets elevation
         * and isFirstBrowse.
         */
        const val ARG_ROOT_ROW = "root_row"
        const val ARG_DEPTH = "depth"

        /**
         * Saved-state keys read in onCreateView. ARG_GRID_SIZE holds the enum name as a string.
         */
        const val ARG_FULLSCREEN = "fullscreen"
        const val ARG_BROWSE_POSITION = "fragmentState"
        const val ARG_GRID_SIZE = "grid_size"

    }
}
