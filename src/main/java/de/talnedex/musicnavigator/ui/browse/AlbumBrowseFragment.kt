/*
 * Shows an album as a header (title, artist, cover art, blurred background, stream info, tag
 * labels, total duration) above a list of its rows, and opens the player or the next browse level
 * when a row is picked. Header text and images come in through onBrowseListChange; the rows go
 * into the adapter in onBrowseRowsChanged, and the header labels are then set from what the
 * adapter finds common to those rows. On tablet landscape, changeLayout swaps between the normal
 * and fullscreen constraint layouts. It reads the label visibilities that the two callbacks set,
 * so it keeps them across the swap. toggleFilter shows or hides the filter bar with a fade,
 * changing only the filter, the toolbar context button and, in fullscreen, the artist name.
 */
package de.talnedex.musicnavigator.ui.browse

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget

import de.talnedex.musicnavigator.presentation.model.AirableTagView
import de.talnedex.musicnavigator.presentation.model.BrowseListView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.BrowseRowsContainer
import de.talnedex.musicnavigator.presentation.model.FragmentState
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.base.SimpleTransitionListener
import de.talnedex.musicnavigator.ui.view.CustomListLayoutManager

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

import kotlinx.android.synthetic.main.browse_album_fragment.view.*

import timber.log.Timber

class AlbumBrowseFragment : BaseBrowseFragment() {

    /**
     * Header labels are built from this adapter's common stream info, tags and duration, so its
     * items must be set before those getters are read.
     */
    @Inject
    lateinit var adapter: AlbumBrowseAdapter

    /**
     * Gives the colour tinted over the blurred album art background.
     */
    @Inject
    lateinit var themeUtils: ThemeUtils

    override fun getLayoutId():Int
    {
        return R.layout.browse_album_fragment
    }

    /**
     * Holds the pending delayed layout change from onFullscreenChange. onPause disposes it so the
     * layout is not rebuilt while the fragment is paused.
     */
    private var timerDisposable: Disposable? = null

    override fun getLoadingIndicator(): ProgressBar {
        return requireView().loadingView
    }

    override fun getRecyclerView(): RecyclerView {
        return requireView().contentRecycler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The keyboard is hidden before any navigation. TRACK and FLOW rows are selected in the
        // browse model and open the play screen; every other row type opens a deeper browse level.
        adapter.setOnItemSelectListener {
            requireView().browseFilter.hideKeyboard()

            when(it.type){

                BrowseRowViewType.TRACK, BrowseRowViewType.FLOW -> {
                    browseViewModel.selectRow(it)
                    mainViewModel.openPlayScreen()
                }

                else -> mainViewModel.openNextBrowse(it)
            }

        }

        adapter.setOnItemContextMenuClickListener { row -> onItemContextMenuClick(row) }

        requireView().contentRecycler.adapter = adapter
        requireView().contentRecycler.layoutManager = CustomListLayoutManager(context)

        // On tablet landscape the list is capped at half the screen width in both directions, e.g.
        // 960 px on a 1920 px wide screen. If the fragment is created while already fullscreen,
        // the fullscreen constraints are applied at once.
        if (screenMode() == ScreenMode.TABLET_LANDSCAPE) {

            val recycler = requireView().contentRecycler

            (recycler.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintMaxWidth = requireContext().resources.displayMetrics.widthPixels / 2
                matchConstraintMaxHeight = requireContext().resources.displayMetrics.widthPixels / 2
            }
            if (fullscreen) context?.also { changeLayout(it)  }
        }
        else {
            // Outside tablet landscape there is no fullscreen toggle, so only the first browse
            // level hides the back button.
            requireView().browseBackButton.visibility = if (isFirstBrowse())  View.INVISIBLE else View.VISIBLE
        }

        // The detectors see the touches while rows and buttons still get their own taps.
        registerGestureDetectors(requireView().browseRoot)
        registerGestureDetectors(requireView().contentRecycler)


        // The filter is told it is no longer visible before navigating back, so its state does not
        // carry into the previous level.
        requireView().browseBackButton.setOnClickListener {
            requireView().browseFilter.onVisibilityChange(false)
            onBack()
        }

        requireView().browseToolbarContextButton.setOnClickListener {
            onListContextMenuClick()
        }

        setupFilter()

    }

    override fun onPause() {
        // Cancels a pending fullscreen relayout so its callback does not touch the view after
        // pause.
        timerDisposable?.dispose()
        requireView().browseFilter?.hideKeyboard()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only hiding closes the keyboard; showing the fragment again leaves it as it is.
        if (hidden) requireView().browseFilter?.hideKeyboard()
    }

    /**
     * Only tablet landscape reacts. Entering fullscreen rebuilds the layout at once (0 ms), while
     * leaving waits 310 ms. The callback runs on the main thread because it changes views.
     */
    override fun onFullscreenChange() {

        if (screenMode() == ScreenMode.TABLET_LANDSCAPE) {

            timerDisposable = Completable.timer(if(fullscreen) 0L else 310L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{

                context?.also { context ->

                    if (view == null) {
                        // The timer can fire after the fragment's view is gone, and requireView
                        // would throw then, so the change is logged and skipped.
                        Timber.e("onFullscreenChange: view is null")
                        return@also
                    }

                    // The back button shows only in fullscreen and below the first browse level;
                    // in the normal landscape layout it stays invisible.
                    requireView().browseBackButton.visibility = if (fullscreen && !isFirstBrowse())  View.VISIBLE else View.INVISIBLE
                    changeLayout(context)
                    disableTouches()
                }
            }

        }
    }

    override fun onFragmentStateChange(){
        // The overlay covers the fragment whenever it is not the current browse position.
        requireView().browseOverlay?.let { it.visibility = if (browsePosition == FragmentState.BROWSE_CURRENT) View.GONE else View.VISIBLE }
    }

    // Rebuilds the constraints from the normal or fullscreen layout while keeping the current view visibilities
    private fun changeLayout(context: Context){

        // Caps the album art at half the screen width, e.g. 540 px on a 1080 px screen, in both
        // layouts.
        val width = context.resources.displayMetrics.widthPixels / 2

        // Cloning from the layout resource resets every visibility to its XML value. Each set gets
        // the current visibilities of the labels it shows (the *Full ones in this layout, the
        // others in the fullscreen one), so that applyTo does not undo what onBrowseRowsChanged set.
        var constraintSet = ConstraintSet()
        constraintSet.clone(context, R.layout.browse_album_fragment)
        constraintSet.constrainMaxWidth(R.id.albumArt , width)
        constraintSet.constrainMaxHeight(R.id.albumArt , width)
        constraintSet.setVisibility(R.id.streamInfoAlbumFull, requireView().streamInfoAlbumFull.visibility)
        constraintSet.setVisibility(R.id.hiresLabelAlbumFull, requireView().hiresLabelAlbumFull.visibility)
        constraintSet.setVisibility(R.id.explicitLabelAlbumFull, requireView().explicitLabelAlbumFull.visibility)
        constraintSet.setVisibility(R.id.previewLabelAlbumFull, requireView().previewLabelAlbumFull.visibility)
        constraintSet.setVisibility(R.id.durationAlbumFull, requireView().durationAlbumFull.visibility)

        val constraintSetFull = ConstraintSet()
        constraintSetFull.clone(context, R.layout.browse_album_fragment_fullscreen)
        constraintSetFull.constrainMaxWidth(R.id.albumArt , width)
        constraintSetFull.constrainMaxHeight(R.id.albumArt , width)
        // Only the fullscreen layout caps the art container as well.
        constraintSetFull.constrainMaxWidth(R.id.albumArtContainer , width)
        constraintSetFull.constrainMaxHeight(R.id.albumArtContainer , width)
        constraintSetFull.setVisibility(R.id.streamInfoAlbum, requireView().streamInfoAlbum.visibility)
        constraintSetFull.setVisibility(R.id.hiresLabelAlbum, requireView().hiresLabelAlbum.visibility)
        constraintSetFull.setVisibility(R.id.explicitLabelAlbum, requireView().explicitLabelAlbum.visibility)
        constraintSetFull.setVisibility(R.id.previewLabelAlbum, requireView().previewLabelAlbum.visibility)
        constraintSetFull.setVisibility(R.id.durationAlbum, requireView().durationAlbum.visibility)

        constraintSet = if (fullscreen) constraintSetFull else constraintSet
        // The loading LiveData must already hold a value, or the !! throws. Like the other
        // settings below, it is copied into the chosen set because cloning from XML would reset
        // it.
        val loadingState = browseViewModel.loadingState.value!!

        constraintSet.setVisibility(R.id.loadingView, if (loadingState) View.VISIBLE else View.INVISIBLE)
        constraintSet.setVisibility(requireView().browseOverlay.id, if (browsePosition == FragmentState.BROWSE_CURRENT) View.GONE else View.VISIBLE)

        // An open filter stays open across the layout swap; in fullscreen it also takes the place
        // of the artist name, as in showFilter.
        if (requireView().browseFilter.isFilterActive()) {
            constraintSet.setVisibility(requireView().browseFilter.id, View.VISIBLE)
            constraintSet.setVisibility(requireView().browseToolbarContextButton.id, View.INVISIBLE)
            if(fullscreen)constraintSet.setVisibility(requireView().artistName.id, View.INVISIBLE)
        }
        else {
            constraintSet.setVisibility(requireView().browseFilter.id, View.GONE)
            constraintSet.setVisibility(requireView().browseToolbarContextButton.id, View.VISIBLE)
        }

        val transition = ChangeBounds().apply { duration = 200L }

        // beginDelayedTransition has to be called before applyTo so the 200 ms ChangeBounds can
        // record the old bounds and animate to the new ones.
        TransitionManager.beginDelayedTransition(requireView().browseRoot, transition)

        constraintSet.applyTo(requireView().browseRoot)

    }

    private fun setupFilter(){

        // Cancelling from inside the filter runs the same show/hide toggle as the toolbar.
        requireView().browseFilter.setCancelAction { toggleFilter() }

        requireView().browseFilter.setToggleAction { active -> onFilterToggle(active) }

        // Every emitted filter term is passed to onFilterTermChange.
        requireView().browseFilter.filterTerm.doOnNext { onFilterTermChange(it) }.subscribe()

    }

    override fun toggleFilter(){

        // A GONE filter means this call shows it; INVISIBLE or VISIBLE counts as shown, so the
        // call hides it.
        val isShow =  requireView().browseFilter.visibility == View.GONE

        val constraintSet = ConstraintSet()
        // Unlike changeLayout, this clones the live root, so every current visibility survives and
        // only the filter-related views change.
        constraintSet.clone(requireView().browseRoot)

        if (isShow) showFilter(constraintSet) else hideFilter(constraintSet)

        val fade = Fade()
        fade.duration = 200L

        fade.addListener(object: SimpleTransitionListener(){

            override fun onTransitionStart(transition: Transition) {
                // When hiding, the filter state is cleared as the fade starts, so it is inactive
                // before the bar disappears.
                if (!isShow) requireView().browseFilter.setFilterState(false)
            }

            override fun onTransitionEnd(transition: Transition) {
                // The new visibility is reported only after the fade ends.
                requireView().browseFilter.onVisibilityChange(isShow)
            }

        })

        TransitionManager.beginDelayedTransition(requireView().browseRoot, fade)

        constraintSet.applyTo(requireView().browseRoot)
    }

    private fun showFilter(constraintSet: ConstraintSet){
        constraintSet.setVisibility(requireView().browseFilter.id, View.VISIBLE)
        constraintSet.setVisibility(requireView().browseToolbarContextButton.id, View.INVISIBLE)
        // In fullscreen the filter takes the artist name's place; hideFilter restores the name.
        if(fullscreen)constraintSet.setVisibility(requireView().artistName.id, View.INVISIBLE)
    }

    private fun hideFilter(constraintSet: ConstraintSet){
        constraintSet.setVisibility(requireView().browseFilter.id, View.GONE)
        constraintSet.setVisibility(requireView().browseToolbarContextButton.id, View.VISIBLE)
        if(fullscreen)constraintSet.setVisibility(requireView().artistName.id, View.VISIBLE)
    }

    override fun onBrowseListChange(browseList: BrowseListView) {

        Timber.v("onBrowseListChange: $browseList")

        // The same title fills both the toolbar title and the album header.
        requireView().browseTitle.text = browseList.title
        requireView().albumTitle.text = browseList.title
        requireView().artistName.text = browseList.detail

        // Clears the tag labels left from the previous list; onBrowseRowsChanged sets them again
        // from the new rows.
        requireView().explicitLabelAlbum.visibility = View.GONE
        requireView().hiresLabelAlbum.visibility = View.GONE
        requireView().explicitLabelAlbumFull.visibility = View.GONE
        requireView().hiresLabelAlbumFull.visibility = View.GONE
        requireView().previewLabelAlbum.visibility = View.GONE
        requireView().previewLabelAlbumFull.visibility = View.GONE

        // The medium art fills the normal cover, and a failed load shows the folder icon.
        Glide.with(requireView().albumArt)
            .load(browseList.albumArtUrlMedium)
            .apply(RequestOptions.errorOf(R.drawable.ic_album_folder))
            .into(requireView().albumArt)

        // Only tablet landscape also loads the large art into the big cover view used by the
        // fullscreen layout.
        if (screenMode() == ScreenMode.TABLET_LANDSCAPE)

            Glide.with(requireView().albumArt)
            .load(browseList.albumArtUrlLarge)
            .apply(RequestOptions.errorOf(R.drawable.ic_album_folder))
            .into(requireView().albumArtBig)

        // The background is made only when a large art URL exists. It uses blur radius 20 at
        // sampling 2 with the theme tint on top, and is set on the album layout once Glide has the
        // drawable.
        browseList.albumArtUrlLarge?.also { artUrl ->

            val transformation = MultiTransformation(BlurTransformation(20,2), ColorFilterTransformation(themeUtils.albumArtFilterColor))

            Glide.with(requireView().albumArt)
                .load(artUrl)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {

                        requireView().albumLayout.background = resource
                    }
                })

        }

        // Passes the list size to the recycler.
        requireView().contentRecycler.onContentChange(browseList.size)

    }

    override fun onBrowseRowsChanged(rowsContainer: BrowseRowsContainer) {

        // The visible range is passed with the items; the common-info getters below read these new
        // items.
        adapter.setItems(rowsContainer, getVisibleRange())

        // Every label starts GONE, so a tag or duration missing from this batch also hides its
        // label.
        requireView().explicitLabelAlbum.visibility = View.GONE
        requireView().hiresLabelAlbum.visibility = View.GONE
        requireView().explicitLabelAlbumFull.visibility = View.GONE
        requireView().hiresLabelAlbumFull.visibility = View.GONE
        requireView().previewLabelAlbum.visibility = View.GONE
        requireView().previewLabelAlbumFull.visibility = View.GONE
        requireView().durationAlbum.visibility = View.GONE
        requireView().durationAlbumFull.visibility = View.GONE

        adapter.getCommonStreamInfo()?.also { streamInfo ->

            requireView().streamInfoAlbum.visibility = View.VISIBLE
            requireView().streamInfoAlbumFull.visibility = View.VISIBLE
            requireView().streamInfoAlbum.text = streamInfo
            requireView().streamInfoAlbumFull.text = streamInfo
        }
        ?: run {
            // With no common stream info, streamInfoAlbum is GONE but streamInfoAlbumFull is
            // INVISIBLE, so it still holds its space in the normal layout.
            requireView().streamInfoAlbum.visibility = View.GONE
            requireView().streamInfoAlbumFull.visibility = View.INVISIBLE
        }

        // Hi-res and MQA share one label. MQA is checked last, so an album tagged with both shows
        // the MQA text.
        adapter.getCommonTags()?.also { tags ->

            Timber.v("onBrowseRowsChanged: tags = $tags")

            if (tags.contains(AirableTagView.HI_RES)) {

                requireView().hiresLabelAlbum.text = getString(R.string.hires_label)
                requireView().hiresLabelAlbumFull.text = getString(R.string.hires_label)
                requireView().hiresLabelAlbum.visibility = View.VISIBLE
                requireView().hiresLabelAlbumFull.visibility = View.VISIBLE
            }

            if (tags.contains(AirableTagView.MQA)) {

                requireView().hiresLabelAlbum.text = getString(R.string.mqa_label_album)
                requireView().hiresLabelAlbumFull.text = getString(R.string.mqa_label_album)
                requireView().hiresLabelAlbum.visibility = View.VISIBLE
                requireView().hiresLabelAlbumFull.visibility = View.VISIBLE
            }

            if (tags.contains(AirableTagView.PREVIEW)){

                requireView().previewLabelAlbum.visibility = View.VISIBLE
                requireView().previewLabelAlbumFull.visibility = View.VISIBLE
            }

            if (tags.contains(AirableTagView.EXPLICIT)){

                requireView().explicitLabelAlbum.visibility = View.VISIBLE
                requireView().explicitLabelAlbumFull.visibility = View.VISIBLE
            }
        }

        // When the adapter has a duration, it is shown in both the normal and fullscreen labels;
        // otherwise both stay GONE from the reset above.
        adapter.getDuration()?.also{ duration ->

            Timber.v("onBrowseRowsChanged: duration = $duration")

            requireView().durationAlbum.visibility = View.VISIBLE
            requireView().durationAlbum.text = duration
            requireView().durationAlbumFull.visibility = View.VISIBLE
            requireView().durationAlbumFull.text = duration

        }

    }

}
