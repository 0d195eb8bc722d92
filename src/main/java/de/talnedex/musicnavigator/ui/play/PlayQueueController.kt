/*
 * Drives the play screen's queue, track carousel, current-track card and blurred background from
 * the play and queue view models. Each LiveData observer registered in init updates shared state
 * (currentPlayInfo, hasQueue, isBusy, queueLoading, the pending scroll in newQueue) and then
 * redraws the views through helpers such as changeTrack, setupSourceItem and setupProgramItem. The
 * current-track card shows either a queue row or the source metadata stream, and the metadata
 * observer is attached only while source metadata is shown. Layout changes that show or hide the
 * queue open a 300 ms window in which changeTrack defers, replaying the current track once the
 * window ends.
 */
package de.talnedex.musicnavigator.ui.play

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.PlayInfoView
import de.talnedex.musicnavigator.presentation.model.PlayMetadataView
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.BaseSwipeListener
import de.talnedex.musicnavigator.ui.base.FastScrollRecyclerView
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.base.SourceIconProvider
import de.talnedex.musicnavigator.ui.base.recyclerViewHelpers.ItemTouchHelperCallback
import de.talnedex.musicnavigator.ui.base.screenMode
import de.talnedex.musicnavigator.ui.base.timeToStringHours
import de.talnedex.musicnavigator.ui.view.PlayHideButton

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

import kotlin.math.min

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class PlayQueueController(
        private val fragment: PlayFragment,
        private val adapter: PlayQueueAdapter,
        private val playViewModel: PlayViewModel,
        private val playQueueViewModel: PlayQueueViewModel,
        private val contextMenuViewModel: ContextMenuViewModel,
        private val themeUtils: ThemeUtils
) : LayoutContainer {
    /**
     * The fragment's view must already exist when the controller is built; otherwise this non-null
     * assertion throws, and so does the context lookup below.
     */
    override val containerView: View = fragment.view!!

    /**
     * Last distinct play info delivered by the playInfo observer; null until the first one
     * arrives, and most helpers treat null as no queue, no reordering and the default source icon.
     */
    private var currentPlayInfo: PlayInfoView? = null
    private var isBusy: Boolean = false
    private var queueLoading: Boolean = false
    var isQueueShown: Boolean = false
    private var hasQueue: Boolean = false
    private val context: Context = fragment.context!!
    private val carouselAdapter: PlayCarouselAdapter = PlayCarouselAdapter(fragment)
    /**
     * First: a scroll to the new queue's start row is pending; second: the row index to scroll to.
     * Set by the newList observer and cleared by whichever of the playQueue or currentTrack
     * observers performs the scroll first.
     */
    private var newQueue: Pair<Boolean, Int> = Pair(false, 0)
    /**
     * Placeholder source-icon bitmap cached per media type; the playInfo observer rebuilds it only
     * when the media type changes, and drawSourceBackground blurs it into the background.
     */
    private var placeholderBitmap: Pair<MediaTypeView, Bitmap?> = Pair(MediaTypeView.UNDEFINED, null)
    /**
     * Set when changeTrack is called during the animation window of changeConstraintSet, so the
     * track change is replayed when the window ends.
     */
    private var hasCurrentTrackChanges: Boolean = false
    private var animationBlock: Disposable? = null
    /**
     * Forces the metadata observer to redraw cover art even when the metadata does not ask for it;
     * set by onResume in the caruso flavor when there is no queue, and cleared once a valid
     * cover-art URL is drawn.
     */
    private var ignoreCoverArtOptimization: Boolean = false

    /**
     * Vertical drag-to-reorder for the queue list; any pending delete marks are cleared before the
     * move is forwarded, and dragEnabled is kept in sync with reorder support and the busy state
     * elsewhere.
     */
    private val itemTouchHelperCallback = ItemTouchHelperCallback(
            adapter, ItemTouchHelperCallback.DragMode.VERTICAL
    ) { from, to ->
        Timber.v("setupPlayQueue: itemMoved: from = $from, to = $to")
        if (adapter.hasMarkedForDelete.value == true) {
            adapter.clearMarkedForDelete(false)
        }
        playQueueViewModel.onQueueTrackMoved(from, to)
    }

    /**
     * Single shared Glide target for the background; loadBackground clears it before each request,
     * so a newer background request replaces an older one still loading.
     */
    private val target = object : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            Timber.v("loadBackground/onResourceReady: ${hashCode()}")
            containerView.findViewById<FrameLayout>(R.id.playBackground).background = resource
        }
    }

    /**
     * Renders source-supplied metadata; it is attached only by setupSourceItem and detached by
     * setupProgramItem, so it never competes with a queue row for the same views.
     */
    private val metadataObserver = Observer<PlayMetadataView> { metadata ->
        if (metadata != null) {
            // Each text view is written only when its text differs. The track name is blanked when
            // it equals the source title; for example, title "Radio" with detail1 "Radio" shows an
            // empty track name.
            if (containerView.findViewById<TextView>(R.id.trackName).text.toString() != metadata.detail1) {
                containerView.findViewById<TextView>(R.id.trackName).text =
                        if (metadata.detail1 != currentPlayInfo?.title) metadata.detail1 else ""
            }
            // In tablet landscape, artist and album collapse into one details row and the album
            // view is hidden.
            if (isTabletMode()) {
                val details = metadata.detailsRow()
                if (containerView.findViewById<TextView>(R.id.artistName).text.toString() != details) {
                    containerView.findViewById<TextView>(R.id.artistName).text = details
                }
                containerView.findViewById<TextView>(R.id.albumName).visibility = View.GONE
            } else {
                if (containerView.findViewById<TextView>(R.id.artistName).text.toString() != metadata.detail2) {
                    containerView.findViewById<TextView>(R.id.artistName).text = metadata.detail2
                }
                containerView.findViewById<TextView>(R.id.albumName).visibility = View.VISIBLE
                if (containerView.findViewById<TextView>(R.id.albumName).text.toString() != metadata.detail3) {
                    containerView.findViewById<TextView>(R.id.albumName).text = metadata.detail3
                }
            }
            Timber.v("metadata/observe: $metadata, playBackground ignoreOptimization=$ignoreCoverArtOptimization")
            // Cover art is redrawn only when the metadata flags it or the onResume override is
            // active, which avoids reloading images on every metadata update.
            if (metadata.updateCoverArt || ignoreCoverArtOptimization) {
                containerView.findViewById<TextView>(R.id.gracenoteLabel).visibility = if (metadata.gracenoteCoverArt) View.VISIBLE else View.GONE
                Timber.v("metadata/observe: playBackground: coverArt = ${metadata.coverArt}")
                // A valid URL gives untinted art and an uncached blurred background; anything
                // else, including null, falls back to the tinted source icon and the source
                // background.
                if (URLUtil.isValidUrl(metadata.coverArt)) {
                    ignoreCoverArtOptimization = false
                    containerView.findViewById<ImageView>(R.id.currentTrackArt).imageTintList = null
                    drawBackground(metadata.coverArt!!, false)
                } else {
                    containerView.findViewById<ImageView>(R.id.currentTrackArt).imageTintList = getDefaultIconTintColor()
                    drawSourceBackground()
                }
                // Without a queue, the cover art also goes into the track art image; the earlier
                // request is cleared first, caching is skipped, and a load error shows the source
                // icon.
                if (!hasQueue) {
                    Glide.with(containerView.findViewById<ImageView>(R.id.currentTrackArt))
                            .clear(containerView.findViewById<ImageView>(R.id.currentTrackArt))
                    Glide.with(containerView.findViewById<ImageView>(R.id.currentTrackArt))
                            .load(metadata.coverArt)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .apply(RequestOptions.errorOf(getSourceIconResId()))
                            .into(containerView.findViewById<ImageView>(R.id.currentTrackArt))
                }
            }
        }
    }

    /**
     * Only a left swipe acts, invoking NEXT; every other direction is consumed without action,
     * since onSwipe always returns true.
     */
    private val gestureDetector = GestureDetector(context, object : BaseSwipeListener(context) {
        override fun onSwipe(direction: Direction): Boolean {
            Timber.v("onSwipe: $direction")
            when (direction) {
                Direction.LEFT -> {
                    playViewModel.invokeAction(PlayControl.NEXT)
                }
                else -> {}
            }
            return true
        }
    })

    /**
     * Consumes every touch on the source item so the gesture detector sees the whole sequence;
     * installed by setupProgramItem and removed by setupSourceItem.
     */
    private val touchListener = View.OnTouchListener { _, event ->
        Timber.v("touchListener: ${event.action}")
        gestureDetector.onTouchEvent(event)
        true
    }

    /**
     * Toggles the marquee on all three text views, using the track name's current ellipsize mode
     * as the state.
     */
    private val marqueSwitchOnClick = View.OnClickListener {
        switchMarque(containerView.findViewById<TextView>(R.id.trackName).ellipsize != TextUtils.TruncateAt.MARQUEE)
    }

    /**
     * The queue list and carousel must be wired before the observers are registered, because an
     * observer can fire at once with the current value and then casts the list's layout manager to
     * LinearLayoutManager and feeds the carousel adapter.
     */
    init {
        setupPlayQueue()
        setupCarousel()
        playViewModel.playState.observe(fragment.viewLifecycleOwner, Observer {
            Timber.v("playState/observe: $it")
            setBusyState(it.busy)
        })
        playQueueViewModel.loadingState.observe(fragment.viewLifecycleOwner, Observer {
            if (it != null) {
                setQueueLoading(it)
            }
        })
        // Each new list records a pending scroll to its start index and clears all delete marks.
        playQueueViewModel.newList.observe(fragment.viewLifecycleOwner, Observer {
            Timber.v("newQueue/observe: $it")
            if (it != null) {
                newQueue = Pair(true, it)
            }
            adapter.clearMarkedForDelete()
        })
        // Only changed play info is processed. A media type change drops currentRow so that
        // changeTrack redraws instead of seeing the same row.
        playQueueViewModel.playInfo.observe(fragment.viewLifecycleOwner, Observer {
            if (it != null && currentPlayInfo != it) {
                Timber.v("playInfo/observe: $it")
                Timber.v("playInfo/observe: lastMediaType = ${currentPlayInfo?.mediaType}, newMediaType = ${it.mediaType}")
                if (currentPlayInfo?.mediaType != it.mediaType) {
                    playQueueViewModel.currentRow = null
                    adapter.clearMarkedForDelete()
                }
                // Stored before changeTrack and the bind calls, because those read
                // playQueueSupported, programQueue and mediaType from it.
                currentPlayInfo = it
                if (playQueueViewModel.currentRow == null) {
                    playQueueViewModel.currentTrack.value?.let { track ->
                        Timber.v("playInfo/observe: changeTrack: $track")
                        changeTrack(track)
                    }
                }
                if (placeholderBitmap.first != it.mediaType) {
                    placeholderBitmap = Pair(it.mediaType, getPlaceholderBitmap(context, getSourceIconResId()))
                }
                containerView.findViewById<PlayHideButton>(R.id.hideButton).setSource(getSourceIconResId(), getDefaultIconTintColor())
                updateQueueInfo()
                // Reordering is allowed only when the source supports it and nothing is busy.
                itemTouchHelperCallback.dragEnabled = isDragEnabled() && !isBusy
                if (it.playQueueSupported) {
                    bindWithQueue()
                } else {
                    bindWithoutQueue()
                }
                setupSourceItem()
                adapter.programQueue = it.programQueue
                carouselAdapter.setCurrentMediaType(it.mediaType)
                setupSourceTitle(it.mediaType, it.title)
            }
        })
        // Rebuilds the list; the pending scroll is taken only when a non-placeholder row with the
        // recorded index exists, otherwise it stays pending for a later delivery or the
        // currentTrack observer.
        playQueueViewModel.playQueue.observe(fragment.viewLifecycleOwner, Observer {
            if (it != null) {
                Timber.v("playQueue/observe: rows = ${it.size}, currentItem = ${adapter.currentIndex}, currentPlayInfo = $currentPlayInfo")
                containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).onContentChange(it.size)
                if (newQueue.first) {
                    it.firstOrNull { row -> row.index == newQueue.second }?.let { row ->
                        Timber.v("playQueue/observe: scroll to row = $it")
                        if (!row.isPlaceholder) {
                            (containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(newQueue.second, 0)
                            newQueue = Pair(false, newQueue.second)
                        }
                    }
                }
                // The visible range is computed before the items are replaced, from the list as
                // currently laid out.
                adapter.setItems(it, getVisibleRange())
                // A program queue, or no play info yet, shows the current row in the source item
                // card (or the source itself when there is no row); otherwise the rows go to the
                // carousel and changeTrack selects the current one.
                if (currentPlayInfo?.programQueue != false) {
                    Timber.d("playQueue/observe: currentTrack=${playQueueViewModel.currentTrack.value.toString()}, adapter.current=${adapter.currentIndex}")
                    playQueueViewModel.currentTrack.value?.let { track ->
                        adapter.currentIndex = track
                        playQueueViewModel.getRowAtIndex(track)?.let {
                            setupProgramItem(it)
                        } ?: run {
                            setupSourceItem()
                        }
                    }
                } else {
                    carouselAdapter.setItems(it)
                    if (playQueueViewModel.currentTrack.value != null) {
                        playQueueViewModel.currentTrack.value?.let { track ->
                            adapter.currentIndex = track
                            changeTrack(adapter.currentIndex)
                        }
                    }
                }
                Timber.v("playQueue/observe: currentRow = ${playQueueViewModel.currentRow}")
            }
        })
        // While the queue is loading, the list highlight and changeTrack are skipped so that the
        // current track is not applied to rows that are still being replaced.
        playQueueViewModel.currentTrack.observe(fragment.viewLifecycleOwner, Observer {
            Timber.v("currentTrack/observe: queueLoading=$queueLoading, track = $it, currentPlayInfo = $currentPlayInfo, track = ${playQueueViewModel.currentRow}")
            if (it != null) {
                if (!queueLoading) {
                    adapter.currentIndex = it
                }
                if (currentPlayInfo?.programQueue == false) {
                    if (!isQueueShown && currentPlayInfo?.playQueueSupported == true) {
                        containerView.findViewById<ImageView>(R.id.showQueueButton).visibility = View.VISIBLE
                    }
                    if (!queueLoading) {
                        changeTrack(it)
                    }
                } else {
                    // For program queues an empty queue shows the source item; otherwise the
                    // current row is shown if the view model has one at that index.
                    if (playQueueViewModel.playQueue.value?.isEmpty() == true) {
                        setupSourceItem()
                    } else {
                        playQueueViewModel.getRowAtIndex(it)?.let {
                            setupProgramItem(it)
                        }
                    }
                }
                // Also resolves a pending scroll, using the track number as the list position.
                if (newQueue.first) {
                    Timber.v("currentTrack/observe: scroll to row ${it}")
                    (containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(it, 0)
                    newQueue = Pair(false, newQueue.second)
                }
                Timber.v("currentTrack/observe: currentRow = ${playQueueViewModel.currentRow}")
            } else {
                if (currentPlayInfo?.programQueue == false) {
                    if (adapter.currentIndex != -1) {
                        adapter.clearCurrentIndex()
                    }
                } else {
                    setupSourceItem()
                }
            }
        })
        adapter.hasMarkedForDelete.observe(fragment.viewLifecycleOwner, Observer { isDirty ->
            if (isDirty != null) {
                // INVISIBLE rather than GONE keeps the delete button's space in the layout.
                containerView.findViewById<ImageView>(R.id.deleteQueueTracks).visibility =
                        if (isDirty) View.VISIBLE else View.INVISIBLE
            }
        })
        playQueueViewModel.queueDuration.observe(fragment.viewLifecycleOwner, Observer {
            Timber.d("queueDuration/observe: ${it.toString()}, [${it.timeToStringHours()}]")
            updateQueueInfo()
        })
        playQueueViewModel.queuePosition.observe(fragment.viewLifecycleOwner, Observer {
            containerView.findViewById<TextView>(R.id.queuePositionLabel).text = it
        })
        // Stopping playback turns the marquee off.
        playViewModel.stoppedState.observe(fragment.viewLifecycleOwner, Observer {
            if (it != null && it) {
                switchMarque(false)
            }
        })
    }

    /**
     * Without a queue the source item is set up again, which re-attaches the metadata observer;
     * with a queue the background is redrawn from the current row, if any.
     */
    fun onResume() {
        if (!hasQueue) {
            if (BuildConfig.FLAVOR == "caruso") {
                ignoreCoverArtOptimization = true
            }
            setupSourceItem()
        } else {
            ignoreCoverArtOptimization = false
            playQueueViewModel.currentRow?.let {
                drawAlbumArtBackground(it)
            }
        }
    }

    /**
     * The carousel is driven by changeTrack through setCurrentItem; page selections only reach the
     * view model after a current row exists.
     */
    private fun setupCarousel() {
        containerView.findViewById<ViewPager2>(R.id.trackCarousel).setPageTransformer(MarginPageTransformer(0))
        containerView.findViewById<ViewPager2>(R.id.trackCarousel).adapter = carouselAdapter
        containerView.findViewById<ViewPager2>(R.id.trackCarousel).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Timber.v("onPageScrolled: position = $position, positionOffset = $positionOffset, offsetPixels = $positionOffsetPixels")
            }

            // The return exits onPageSelected when no current row is set yet. A page whose row
            // differs from currentRow reports a carousel change; landing on the same row, as after
            // changeTrack's own setCurrentItem, cancels any pending change.
            override fun onPageSelected(position: Int) {
                Timber.v("onPageSelected: $position, currenttrack = ${playQueueViewModel.currentTrack.value}, currentRow == null = ${playQueueViewModel.currentRow == null}")
                playQueueViewModel.getRowAtIndex(position)?.let { newRow ->
                    if (playQueueViewModel.currentRow == null) {
                        return
                    }
                    if (!newRow.isSameRow(playQueueViewModel.currentRow)) {
                        Timber.v("onPageSelected: onCarouselPageChanged")
                        playQueueViewModel.onCarouselPageChanged(position)
                    } else {
                        Timber.v("onPageSelected: cancelCarouselChange")
                        playQueueViewModel.cancelCarouselChange()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                Timber.v("onPageScrollStateChanged: state = $state")
            }
        })
    }

    /**
     * Both labels are shown only when showQueueInfo holds, and the duration label also needs a
     * duration; -1 stands for no duration. For example, a non-stream, non-program queue with
     * duration 3600000 shows both labels, while a stream hides both.
     */
    private fun updateQueueInfo() {
        // The queue position and duration apply to a non-stream source with a non-program play
        // queue.
        val showQueueInfo = currentPlayInfo.let {
            it != null && !it.isStream && it.playQueueSupported && !it.programQueue
        }
        val duration = playQueueViewModel.queueDuration.value ?: -1L
        if (duration != -1L && showQueueInfo) {
            Timber.d("queueDuration/observe: set duration")
            containerView.findViewById<TextView>(R.id.queueDurationLabel).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.queueDurationLabel).text = duration.timeToStringHours()
        } else {
            Timber.v("queueDuration/observe: hide")
            containerView.findViewById<TextView>(R.id.queueDurationLabel).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.queueDurationLabel).text = null
        }
        containerView.findViewById<TextView>(R.id.queuePositionLabel).visibility =
                if (!showQueueInfo) View.GONE else View.VISIBLE
    }

    /**
     * Every list and delete action is ignored while busy, so tracks cannot be selected, edited or
     * removed during a pending operation.
     */
    private fun setupPlayQueue() {
        adapter.setOnItemSelectListener {
            if (isBusy) {
                return@setOnItemSelectListener
            }
            Timber.v("setupPlayQueue: setCurrentTrack ${it.index}")
            playQueueViewModel.setCurrentTrack(it.index)
        }
        adapter.setOnItemContextMenuClickListener {
            if (isBusy) {
                return@setOnItemContextMenuClickListener
            }
            contextMenuViewModel.showQueueContextMenu(it)
        }
        adapter.setOnItemDeleteListener {
            if (isBusy) {
                return@setOnItemDeleteListener
            }
            playQueueViewModel.removeTrack(it.index)
        }
        containerView.findViewById<ImageView>(R.id.deleteQueueTracks).setOnClickListener {
            if (isBusy) {
                return@setOnClickListener
            }
            // Bulk delete sends only a non-empty set of marked tracks.
            with(adapter.getMarkedForDeleteTracks()) {
                if (isNotEmpty()) {
                    playQueueViewModel.removeTracks(this)
                }
            }
        }
        containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).layoutManager = LinearLayoutManager(context)
        containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).adapter = adapter
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler))
    }

    /**
     * Converts the first and last visible positions into item ids. The last position is clamped to
     * itemCount - 1; for example, with 10 items and position 12 the id of position 9 is used. A
     * layout manager other than LinearLayoutManager yields position 0 for both ends.
     */
    private fun getVisibleRange(): Pair<Int, Int> {
        val layoutManager = containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).layoutManager
        val adapter = containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).adapter
        return if (layoutManager != null && adapter != null) {
            val pair = if (layoutManager is LinearLayoutManager) {
                Pair(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
            } else {
                Pair(0, 0)
            }
            Pair(adapter.getItemId(pair.first).toInt(),
                    adapter.getItemId(min(adapter.itemCount - 1, pair.second)).toInt())
        } else {
            Pair(0, 0)
        }
    }

    /**
     * The carousel is used only when rows carry metadata and the queue is not a program queue. The
     * background comes from the current row only when the carousel has items and rows carry
     * metadata; otherwise the source background is drawn.
     */
    private fun bindWithQueue() {
        Timber.v("bindWithQueue: ")
        hasQueue = true
        if (currentPlayInfo?.metadataFromQueue == true && currentPlayInfo?.programQueue == false) {
            showCarousel()
        } else {
            showSourceItem()
        }
        if (carouselAdapter.itemCount > 0 && currentPlayInfo?.metadataFromQueue == true) {
            playQueueViewModel.currentRow?.let {
                drawAlbumArtBackground(it)
            } ?: run {
                drawSourceBackground()
            }
        } else {
            drawSourceBackground()
        }
        // The show button's listener toggles, and the queue's own close button only hides.
        containerView.findViewById<ImageView>(R.id.showQueueButton).setOnClickListener { toggleQueue() }
        containerView.findViewById<ImageView>(R.id.closeQueueButton).setOnClickListener { hideQueue() }
        if (!isQueueShown) {
            containerView.findViewById<ImageView>(R.id.showQueueButton).visibility = View.VISIBLE
        }
    }

    /**
     * Without a queue, an open queue panel is closed and the show button becomes INVISIBLE,
     * keeping its layout space.
     */
    private fun bindWithoutQueue() {
        Timber.v("bindWithoutQueue: ")
        hasQueue = false
        showSourceItem()
        drawSourceBackground()
        if (isQueueShown) {
            hideQueue()
        }
        containerView.findViewById<ImageView>(R.id.showQueueButton).visibility = View.INVISIBLE
    }

    /**
     * Opening or closing the panel first clears delete marks and the fragment's indicators.
     */
    private fun toggleQueue() {
        adapter.clearMarkedForDelete()
        fragment.hideIndicators()
        if (!isQueueShown) {
            showQueue()
        } else {
            hideQueue()
        }
    }

    /**
     * Rebuilds the constraints from the base play_fragment layout. On tablets the play view ends
     * at the playQueueBound guideline and the queue runs to the parent end; on phones the queue
     * starts at the parent start and the play view ends at the queue's start.
     */
    private fun showQueue() {
        val displaySize = context.resources.displayMetrics.widthPixels
        isQueueShown = true
        if (isTabletMode()) {
            containerView.findViewById<ImageView>(R.id.showQueueButton).visibility = View.INVISIBLE
        }
        ConstraintSet().apply {
            clone(context, R.layout.play_fragment)
            if (isTabletMode()) {
                connect(containerView.findViewById<FrameLayout>(R.id.playViewRoot).id, ConstraintSet.END, containerView.findViewById<Guideline>(R.id.playQueueBound).id, ConstraintSet.END)
                connect(containerView.findViewById<FrameLayout>(R.id.queueRoot).id, ConstraintSet.END, containerView.findViewById<ConstraintLayout>(R.id.playFragmentRoot).id, ConstraintSet.END)
            } else {
                connect(containerView.findViewById<FrameLayout>(R.id.playViewRoot).id, ConstraintSet.END, containerView.findViewById<FrameLayout>(R.id.queueRoot).id, ConstraintSet.START)
                connect(containerView.findViewById<FrameLayout>(R.id.queueRoot).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }
            changeConstraintSet(this)
        }
        // The queue is 30% of the screen width on tablets, for example 576 px on a 1920 px screen,
        // and full width on phones, where the play view also keeps full width so that it moves
        // aside instead of shrinking.
        containerView.findViewById<ConstraintLayout>(R.id.queueRootInner).layoutParams.width =
            if (isTabletMode()) (displaySize * 0.3f).toInt() else displaySize
        if (!isTabletMode()) {
            containerView.findViewById<ConstraintLayout>(R.id.playViewRootInner).layoutParams.width = displaySize
        }
        // The list scrolls to the current track so that it is visible when the panel opens.
        playQueueViewModel.currentTrack.value?.let {
            (containerView.findViewById<FastScrollRecyclerView>(R.id.queueRecycler).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
        }
    }

    fun hideQueue() {
        isQueueShown = false
        // Re-cloning the base layout restores the hidden-queue constraints.
        ConstraintSet().apply {
            clone(context, R.layout.play_fragment)
            changeConstraintSet(this)
        }
        Timber.v("hideQueue: hasQueue = $hasQueue")
        // On tablets the show button is restored after 190 ms on the main thread; hasQueue is
        // checked again because it can change during the wait.
        if (isTabletMode() && hasQueue) {
            Completable.timer(190L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (hasQueue) {
                            containerView.findViewById<ImageView>(R.id.showQueueButton).visibility = View.VISIBLE
                        }
                        adapter.clearMarkedForDelete()
                    }
        }
    }

    /**
     * Guarded to do nothing when the carousel is already visible; showSourceItem below is guarded
     * the same way.
     */
    private fun showCarousel() {
        if (containerView.findViewById<ViewPager2>(R.id.trackCarousel).visibility == View.VISIBLE) {
            return
        }
        Timber.v("metadataFromQueue: ")
        containerView.findViewById<ViewPager2>(R.id.trackCarousel).visibility = View.VISIBLE
        containerView.findViewById<View>(R.id.sourceItem).visibility = View.GONE
    }

    private fun showSourceItem() {
        if (containerView.findViewById<View>(R.id.sourceItem).visibility == View.VISIBLE) {
            return
        }
        Timber.v("showSourceItem: ")
        containerView.findViewById<ViewPager2>(R.id.trackCarousel).visibility = View.GONE
        containerView.findViewById<View>(R.id.sourceItem).visibility = View.VISIBLE
    }

    /**
     * Opens a 300 ms window during which changeTrack only sets hasCurrentTrackChanges; on
     * completion the block is disposed and, if a change was deferred, the current track is
     * replayed.
     */
    private fun changeConstraintSet(constraintSet: ConstraintSet) {
        Timber.v("changeConstraintSet: isQueueShown = $isQueueShown")
        hasCurrentTrackChanges = false
        animationBlock = Completable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    animationBlock = null
                }.doOnComplete {
                    animationBlock?.dispose()
                    if (hasCurrentTrackChanges) {
                        playQueueViewModel.currentTrack.value?.let { track ->
                            changeTrack(track)
                        }
                    }
                }.subscribe()
        // beginDelayedTransition must precede applyTo so that the constraint change animates as a
        // 200 ms bounds change.
        ChangeBounds().apply {
            setDuration(200)
            TransitionManager.beginDelayedTransition(
                    containerView.findViewById<ConstraintLayout>(R.id.playFragmentRoot),
                    this
            )
        }
        constraintSet.applyTo(containerView.findViewById<ConstraintLayout>(R.id.playFragmentRoot))
    }

    private fun isDragEnabled(): Boolean {
        return currentPlayInfo?.reorderSupported ?: false
    }

    private fun changeTrack(trackNumber: Int) {
        // Sources without a play queue have no row to show, so currentRow is dropped and nothing
        // changes.
        if ((currentPlayInfo != null && !currentPlayInfo!!.playQueueSupported)) {
            playQueueViewModel.currentRow = null
            Timber.v("changeTrack: queue not supported")
            return
        }
        Timber.v("changeTrack: trackNumber = $trackNumber, carouselPosition = ${containerView.findViewById<ViewPager2>(R.id.trackCarousel).currentItem}")
        val newRow: BrowseRowView? = playQueueViewModel.getRowAtIndex(trackNumber)
        newRow?.let {
            // A placeholder row is not shown; dropping currentRow makes the next real row count as
            // a change.
            if (it.isPlaceholder) {
                Timber.v("changeTrack: trackNumber = $trackNumber, isPlaceholder")
                playQueueViewModel.currentRow = null
                return
            }
            val currentRowSame = it.isSameRow(playQueueViewModel.currentRow)
            Timber.v("changeTrack: current = ${playQueueViewModel.currentRow?.let { "(${it.index}, [${it.name}])" }}, newCurrent = (${it.index}. [${it.name}]), same = $currentRowSame")
            // Acts when the row differs or the carousel is on another page; for example, current
            // row 3 with the carousel on page 3 does nothing, while the carousel on page 2 is
            // moved to 3.
            if (!currentRowSame || containerView.findViewById<ViewPager2>(R.id.trackCarousel).currentItem != trackNumber) {
                // During the layout animation window the change is only recorded and replayed
                // later.
                if (animationBlock != null) {
                    hasCurrentTrackChanges = true
                    return
                }
                // Reaching a row with the same path as the current row clears the busy state.
                if (it.path == playQueueViewModel.currentRow?.path) {
                    setBusyState(false)
                }
                Timber.v("changeTrack: trackNumber = $trackNumber, row = (${it.index}. [${it.name}])")
                playQueueViewModel.currentRow = it
                // The jump is not animated; the page callback then sees the same row and cancels
                // the carousel change.
                containerView.findViewById<ViewPager2>(R.id.trackCarousel).setCurrentItem(it.index, false)
                drawAlbumArtBackground(it)
            }
        }
    }

    /**
     * No tint is used only for full-color icon types without a custom icon, so those icons keep
     * their own colors; every other case, including no play info, uses swgTintColor.
     */
    private fun getDefaultIconTintColor(): ColorStateList? {
        return if (currentPlayInfo == null) {
            ColorStateList.valueOf(themeUtils.swgTintColor)
        } else {
            if (MediaTypeView.FULLCOLOR_ICON.contains(currentPlayInfo?.mediaType) && currentPlayInfo?.customIcon == null) {
                null
            } else {
                ColorStateList.valueOf(themeUtils.swgTintColor)
            }
        }
    }

    /**
     * Resets the card to the source icon and source metadata. The metadata observer is removed
     * first and re-added last so that it is registered once and, as LiveData does for a new
     * observer, receives the latest metadata again.
     */
    private fun setupSourceItem() {
        Timber.v("setupSourceItem: ${currentPlayInfo?.mediaType}")
        playQueueViewModel.playMetadata.removeObserver(metadataObserver)
        containerView.findViewById<View>(R.id.sourceItem).setOnTouchListener(null)
        containerView.findViewById<ImageView>(R.id.currentTrackArt).imageTintList = getDefaultIconTintColor()
        Glide.with(containerView.findViewById<ImageView>(R.id.currentTrackArt))
                .load(getSourceIconResId())
                .into(containerView.findViewById<ImageView>(R.id.currentTrackArt))
        containerView.findViewById<TextView>(R.id.streamInfoView).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.gracenoteLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.albumName).visibility = if (!isTabletMode()) View.VISIBLE else View.GONE
        switchMarque(false)
        containerView.findViewById<TextView>(R.id.trackName).setOnClickListener(marqueSwitchOnClick)
        containerView.findViewById<TextView>(R.id.albumName).setOnClickListener(marqueSwitchOnClick)
        containerView.findViewById<TextView>(R.id.artistName).setOnClickListener(marqueSwitchOnClick)
        if (currentPlayInfo?.mediaType == MediaTypeView.SPOTIFY) {
            // The app-opening click handler is installed only when none is present, and removed
            // for other sources.
            if (!containerView.findViewById<ImageView>(R.id.currentTrackArt).hasOnClickListeners()) {
                containerView.findViewById<ImageView>(R.id.currentTrackArt).setOnClickListener {
                    fragment.externalAppUtils.apply {
                        if (isAppInstalled(it.context, MediaTypeView.SPOTIFY)) {
                            openApp(it.context, MediaTypeView.SPOTIFY)
                        } else {
                            openMarketForApp(it.context, MediaTypeView.SPOTIFY)
                        }
                    }
                }
            }
        } else {
            if (containerView.findViewById<ImageView>(R.id.currentTrackArt).hasOnClickListeners()) {
                containerView.findViewById<ImageView>(R.id.currentTrackArt).setOnClickListener(null)
            }
        }
        playQueueViewModel.playMetadata.observe(fragment.viewLifecycleOwner, metadataObserver)
    }

    /**
     * Shows the source name, or for Spotify a button that opens the app or its market page
     */
    private fun setupSourceTitle(mediaType: MediaTypeView, sourceName: String?) {
        // Non-Spotify sources show the plain label; Spotify shows a button whose text and action
        // depend on whether the app is installed, checked again at click time.
        if (mediaType != MediaTypeView.SPOTIFY) {
            containerView.findViewById<TextView>(R.id.externalAppButton).setOnClickListener(null)
            containerView.findViewById<TextView>(R.id.externalAppButton).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.currentTrackLabel).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.currentTrackLabel).setText(sourceName)
        } else {
            containerView.findViewById<TextView>(R.id.currentTrackLabel).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.externalAppButton).visibility = View.VISIBLE
            val title = fragment.externalAppUtils.run {
                if (isAppInstalled(context, mediaType)) {
                    context.getString(R.string.play_open_external_app, sourceName)
                } else {
                    context.getString(R.string.play_get_external_app, sourceName)
                }
            }
            containerView.findViewById<TextView>(R.id.externalAppButton).setText(title)
            containerView.findViewById<TextView>(R.id.externalAppButton).setOnClickListener {
                fragment.externalAppUtils.apply {
                    if (isAppInstalled(it.context, mediaType)) {
                        openApp(it.context, mediaType)
                    } else {
                        openMarketForApp(it.context, mediaType)
                    }
                }
            }
        }
    }

    /**
     * A custom icon takes precedence over the media type's icon; without play info the icon for
     * NONE is used.
     */
    private fun getSourceIconResId(): Int {
        return currentPlayInfo?.let {
            it.customIcon?.let {
                SourceIconProvider.getCustomIconResId(it)
            } ?: SourceIconProvider.getSourceIconResId(it.mediaType)
        } ?: SourceIconProvider.getSourceIconResId(MediaTypeView.NONE)
    }

    /**
     * Shows a queue row in the card: the swipe listener is installed, and the metadata observer is
     * detached so source metadata cannot overwrite the row.
     */
    private fun setupProgramItem(browseRow: BrowseRowView) {
        containerView.findViewById<View>(R.id.sourceItem).setOnTouchListener(touchListener)
        Timber.d("setupProgramItem: $browseRow")
        playQueueViewModel.playMetadata.removeObserver(metadataObserver)
        Glide.with(containerView.findViewById<ImageView>(R.id.currentTrackArt))
                .clear(containerView.findViewById<ImageView>(R.id.currentTrackArt))
        // The tint applies only when the row has no small art URL; the large art loads with a
        // generic track icon on error.
        containerView.findViewById<ImageView>(R.id.currentTrackArt).imageTintList =
                if (browseRow.albumArtUrlSmall == null) getDefaultIconTintColor() else null
        Glide.with(containerView.findViewById<ImageView>(R.id.currentTrackArt))
                .load(browseRow.albumArtUrlLarge)
                .apply(RequestOptions.errorOf(R.drawable.ic_music_track))
                .into(containerView.findViewById<ImageView>(R.id.currentTrackArt))
        containerView.findViewById<TextView>(R.id.trackName).text = browseRow.name
        if (isTabletMode()) {
            containerView.findViewById<TextView>(R.id.artistName).text = browseRow.detailsRow()
            containerView.findViewById<TextView>(R.id.albumName).visibility = View.GONE
        } else {
            containerView.findViewById<TextView>(R.id.artistName).text = browseRow.detail1
            containerView.findViewById<TextView>(R.id.albumName).text = browseRow.detail2
            containerView.findViewById<TextView>(R.id.albumName).visibility = View.VISIBLE
        }
        switchMarque(false)
        containerView.findViewById<TextView>(R.id.trackName).setOnClickListener(marqueSwitchOnClick)
        containerView.findViewById<TextView>(R.id.albumName).setOnClickListener(marqueSwitchOnClick)
        containerView.findViewById<TextView>(R.id.artistName).setOnClickListener(marqueSwitchOnClick)
        // The stream info view is hidden when the row has none.
        val streamInfo = browseRow.streamInfoGrid
        containerView.findViewById<TextView>(R.id.streamInfoView).visibility = if (streamInfo == null) View.GONE else View.VISIBLE
        containerView.findViewById<TextView>(R.id.streamInfoView).text = streamInfo
        drawAlbumArtBackground(browseRow)
        containerView.findViewById<TextView>(R.id.gracenoteLabel).visibility = View.GONE
    }

    /**
     * Busy state both blocks user actions and drives the shared spinner; whichever of this or
     * setQueueLoading runs last decides the spinner's visibility.
     */
    private fun setBusyState(isBusy: Boolean) {
        this.isBusy = isBusy
        setLoadingState(isBusy)
    }

    private fun setQueueLoading(isLoading: Boolean) {
        Timber.v("setLoadingState: $isLoading, isDragEnabled = ${isDragEnabled() && !isBusy}")
        this.queueLoading = isLoading
        setLoadingState(isLoading)
    }

    /**
     * Drag permission is recomputed here because it depends on isBusy as well as the play info.
     */
    private fun setLoadingState(isLoading: Boolean) {
        itemTouchHelperCallback.dragEnabled = isDragEnabled() && !isBusy
        containerView.findViewById<ProgressBar>(R.id.busyViewQueue).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Clearing the shared target cancels any earlier background load before the new one starts.
     */
    private fun loadBackground(request: RequestBuilder<Drawable>) {
        Timber.v("playBackground: loadBackground: clearTarget")
        Glide.with(context).clear(target)
        request.into(target)
    }

    /**
     * Blurs the cached placeholder bitmap (radius 25, sampling 1) and tints it with the source
     * filter color.
     */
    private fun drawSourceBackground() {
        Timber.v("playBackground: drawSourceBackground: ${currentPlayInfo?.mediaType}, bitmap: ${placeholderBitmap.first}")
        val finalTransformation = MultiTransformation<Bitmap>(
                BlurTransformation(25, 1),
                ColorFilterTransformation(themeUtils.sourceFilterColor)
        )
        val glideRequest = Glide.with(context)
                .load(placeholderBitmap.second)
                .apply(RequestOptions.bitmapTransform(finalTransformation))
        loadBackground(glideRequest)
    }

    /**
     * Draws the icon stretched over a 200x200 bitmap filled with the screen background color,
     * tinted when a tint exists. If the drawable cannot be loaded, the bitmap stays empty.
     */
    private fun getPlaceholderBitmap(context: Context, image: Int): Bitmap? {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        context.getDrawable(image)?.apply {
            getDefaultIconTintColor()?.let { setTint(it.defaultColor) }
            Canvas(bitmap).apply {
                drawColor(themeUtils.screenBackgroundColor)
                setBounds(0, 0, width, height)
                draw(this)
            }
        }
        return bitmap
    }

    private fun drawAlbumArtBackground(browseRow: BrowseRowView?) {
        Timber.v("playBackground: drawAlbumArtBackground: $browseRow")
        // In the caruso flavor, disc and radio sources always show the source item instead of
        // album art.
        if (BuildConfig.FLAVOR == "caruso") {
            if (MediaTypeView.DISC_SOURCES.contains(currentPlayInfo?.mediaType)) {
                setupSourceItem()
                return
            }
            if (MediaTypeView.RADIO_SOURCES.contains(currentPlayInfo?.mediaType)) {
                setupSourceItem()
                return
            }
        }
        val albumArtUrl = browseRow?.albumArtUrlLarge
        // Album art is used only for a real, non-placeholder row with a large art URL; every other
        // case draws the source background.
        if (browseRow != null && !browseRow.isPlaceholder && albumArtUrl != null) {
            Timber.v("playBackground: drawAlbumArtBackground: $albumArtUrl")
            drawBackground(albumArtUrl)
        } else {
            drawSourceBackground()
        }
    }

    /**
     * Loads the cover at 256x256, blurs it (radius 20, sampling 2) and tints it; with cache false,
     * both disk and memory caches are skipped.
     */
    private fun drawBackground(coverArt: String, cache: Boolean = true) {
        Timber.v("playBackground: drawBackground: $coverArt")
        val finalTransformation = MultiTransformation<Bitmap>(
                BlurTransformation(20, 2),
                ColorFilterTransformation(themeUtils.albumArtFilterColor)
        )
        var transformations = Glide.with(context)
                .load(coverArt)
                .override(256, 256)
                .apply(RequestOptions.bitmapTransform(finalTransformation))
        if (!cache) {
            transformations = transformations.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
        }
        loadBackground(transformations)
    }

    /**
     * Only landscape tablet mode counts; portrait tablets use the phone layout.
     */
    private fun isTabletMode(): Boolean {
        return context.screenMode() == ScreenMode.TABLET_LANDSCAPE
    }

    /**
     * A marquee scrolls only while its view is selected, so ellipsize and selection are switched
     * together on all three text views.
     */
    fun switchMarque(isOnMarque: Boolean) {
        for (textView in listOf(
                containerView.findViewById<TextView>(R.id.trackName),
                containerView.findViewById<TextView>(R.id.artistName),
                containerView.findViewById<TextView>(R.id.albumName)
        )) {
            if (isOnMarque) {
                textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                textView.isSelected = true
            } else {
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.isSelected = false
            }
        }
    }
}
