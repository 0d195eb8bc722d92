/*
 * Shows one queue entry of the play carousel: cover art, track text, stream info and tag labels,
 * all built from the BrowseRowView and source type stored in the fragment arguments. Both view
 * models are taken at activity scope, so every carousel page shares them. The queue model's
 * current track decides whether a page follows live playback metadata or falls back to its static
 * row. A change of the queue's media type re-registers observation and reloads the art. Tapping
 * any text field toggles marquee scrolling for all three, and it is turned off again when playback
 * stops or another track becomes current.
 */
package de.talnedex.musicnavigator.ui.play

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import de.talnedex.musicnavigator.presentation.model.AirableTagView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.MetadataContainer
import de.talnedex.musicnavigator.presentation.model.PlayMetadataView
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.ScreenMode
import de.talnedex.musicnavigator.ui.base.SourceIconProvider
import de.talnedex.musicnavigator.ui.base.getDrawableWrapped
import de.talnedex.musicnavigator.ui.base.screenMode

import kotlinx.android.synthetic.main.play_carousel_item.view.*

import timber.log.Timber

class PlayCarouselItemFragment : Fragment() {

    private lateinit var queueViewModel: PlayQueueViewModel
    private lateinit var playViewModel: PlayViewModel
    /**
     * Color int resolved from the theme in onViewCreated and used to tint placeholder art; it
     * stays 0 until then.
     */
    private var activeColor = 0
    /**
     * Seeded from the arguments and then replaced by the playInfo observer; getSourceType prefers
     * it, so the placeholder icon follows the queue's current media type.
     */
    private var lastMediaType: MediaTypeView? = null
    /**
     * Set only from metadata flagged with updateCoverArt; updateIcon uses it when the row has no
     * large art URL.
     */
    private var lastDeviceCoverArt: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.play_carousel_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val typedValue = TypedValue()
        // With resolveRefs set to true, a reference is followed, so data holds the final color
        // value.
        requireContext().theme.resolveAttribute(R.attr.activeColor, typedValue, true)
        activeColor = typedValue.data
        queueViewModel = ViewModelProviders.of(requireActivity()).get(PlayQueueViewModel::class.java)
        playViewModel = ViewModelProviders.of(requireActivity()).get(PlayViewModel::class.java)
        lastMediaType = getSourceType()
        val browseRow = getRow()
        Timber.v("onViewCreated: queue $browseRow")
        // The tint is applied only when there is no URL and only the placeholder will show, so
        // real cover art is never colorized.
        requireView().currentTrackArt.imageTintList = if (browseRow.albumArtUrlLarge != null) null else ColorStateList.valueOf(activeColor)
        Glide.with(requireView().currentTrackArt)
                .load(browseRow.albumArtUrlLarge)
                .apply(RequestOptions.errorOf(placeholderDrawable))
                .into(requireView().currentTrackArt)
        setMetadata(browseRow)
        val streamInfo = browseRow.streamInfoGrid
        requireView().streamInfoView.visibility = if (streamInfo != null) View.VISIBLE else View.GONE
        requireView().streamInfoView.text = streamInfo
        // All three labels start hidden because the tag loop below can only show them; an empty
        // tag list leaves them all hidden.
        requireView().explicitLabel.visibility = View.GONE
        requireView().hiresLabel.visibility = View.GONE
        requireView().previewLabel.visibility = View.GONE
        for (tag in browseRow.tags) {
            when (tag) {
                AirableTagView.EXPLICIT -> requireView().explicitLabel.visibility = View.VISIBLE
                AirableTagView.HI_RES -> {
                    requireView().hiresLabel.text = getString(R.string.hires_label)
                    requireView().hiresLabel.visibility = View.VISIBLE
                }
                AirableTagView.PREVIEW -> requireView().previewLabel.visibility = View.VISIBLE
                else -> {}
            }
        }
        // Null values are ignored, and work happens only on a change: if the row was seeded with
        // AIRABLE and playInfo reports AIRABLE, nothing runs; a switch to NETWORK re-registers the
        // observers and reloads the art.
        queueViewModel.playInfo.observe(viewLifecycleOwner, Observer { browseInfo ->
            browseInfo ?: return@Observer
            Timber.v("onViewCreated: playInfo/observe: [" + getRow().index + "] last = " + lastMediaType + ", current = " + browseInfo.mediaType)
            if (lastMediaType != browseInfo.mediaType) {
                lastMediaType = browseInfo.mediaType
                observeViewModel()
                updateIcon()
            }
        })
        requireView().trackName.setOnClickListener(marqueSwitchOnClick)
        requireView().artistName.setOnClickListener(marqueSwitchOnClick)
        requireView().albumName.setOnClickListener(marqueSwitchOnClick)
    }

    /**
     * Live metadata is dropped and the row's own text restored, so a paused page shows its queue
     * entry rather than the last playback data.
     */
    override fun onPause() {
        queueViewModel.playMetadata.removeObserver(metadataObserver)
        showFromRow()
        super.onPause()
    }

    /**
     * Observers and art are set up again on each resume, after onPause removed the metadata
     * observer.
     */
    override fun onResume() {
        observeViewModel()
        updateIcon()
        super.onResume()
    }

    override fun onDestroyView() {
        queueViewModel.playMetadata.removeObserver(metadataObserver)
        // Clearing cancels any pending load into the view before the view goes away.
        Glide.with(requireView().currentTrackArt).clear(requireView().currentTrackArt)
        super.onDestroyView()
    }

    /**
     * The row's URL wins over device art; e.g. a row with no URL and device art "a" loads "a" with
     * both caches skipped.
     */
    private fun updateIcon() {
        val row = getRow()
        val coverArt = row.albumArtUrlLarge ?: lastDeviceCoverArt
        requireView().currentTrackArt.imageTintList =
                if (coverArt != null) null else ColorStateList.valueOf(activeColor)
        var builder = Glide.with(requireView().currentTrackArt)
                .load(coverArt)
                .apply(RequestOptions.errorOf(placeholderDrawable))
        // Cover art coming from the device may change under the same URL, so skip caching
        if (lastDeviceCoverArt != null) {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
        }
        builder.into(requireView().currentTrackArt)
    }

    /**
     * Only the page whose row index equals the current track listens to live metadata and stop
     * events; every other page reverts to its row text and stops the marquee.
     */
    private fun observeViewModel() {
        Timber.v("observeViewModel: index = " + getRow().index)
        queueViewModel.currentTrack.observe(viewLifecycleOwner, Observer { currentTrack: Int? ->
            Timber.v("observeViewModel: currentTrack = $currentTrack, index = " + getRow().index)
            // A null current track leaves the page exactly as it is.
            if (currentTrack != null) {
                if (currentTrack == getRow().index) {
                    // Removing before observing again makes LiveData treat it as a new observer,
                    // so the latest metadata is delivered right away.
                    queueViewModel.playMetadata.removeObserver(metadataObserver)
                    queueViewModel.playMetadata.observe(viewLifecycleOwner, metadataObserver)
                    playViewModel.stoppedState.observe(viewLifecycleOwner, stopObserver)
                } else {
                    queueViewModel.playMetadata.removeObserver(metadataObserver)
                    playViewModel.stoppedState.removeObserver(stopObserver)
                    showFromRow()
                    switchMarque(false)
                }
            }
        })
    }

    private fun showFromRow() {
        val row = getRow()
        setMetadata(row)
        val streamInfo = row.streamInfoGrid
        requireView().streamInfoView.visibility = if (streamInfo != null) View.VISIBLE else View.GONE
        requireView().streamInfoView.text = streamInfo
    }

    /**
     * Applies live metadata to the current page: text and stream info always, cover art only when
     * the update asks for it.
     */
    private val metadataObserver = Observer { metadata: PlayMetadataView? ->
        if (metadata != null) {
            Timber.v("observeMetadata: " + getRow().index + ": " + metadata)
            setMetadata(metadata)
            val streamInfo = metadata.streamInfoPlay
            requireView().streamInfoView.visibility = if (streamInfo != null) View.VISIBLE else View.GONE
            requireView().streamInfoView.text = streamInfo
            // Without this flag, the art already shown stays in place.
            if (metadata.updateCoverArt) {
                lastDeviceCoverArt = metadata.coverArt
                requireView().currentTrackArt.imageTintList = null
                requireView().gracenoteLabel.visibility = if (metadata.gracenoteCoverArt) View.VISIBLE else View.GONE
                // Clearing first drops the previous image before a load that bypasses both caches.
                Glide.with(requireView().currentTrackArt).clear(requireView().currentTrackArt)
                Glide.with(requireView().currentTrackArt)
                        .load(metadata.coverArt)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .apply(RequestOptions.errorOf(placeholderDrawable))
                        .into(requireView().currentTrackArt)
            }
        }
    }

    /**
     * On tablet landscape the combined details row goes into the artist field and the album line
     * is hidden; other modes fill artist and album separately.
     */
    private fun setMetadata(metadata: MetadataContainer) {
        changeText(requireView().trackName, metadata.detail1())
        if (screenMode() == ScreenMode.TABLET_LANDSCAPE) {
            changeText(requireView().artistName, metadata.detailsRow())
            requireView().albumName.visibility = View.GONE
        } else {
            changeText(requireView().artistName, metadata.detail2())
            requireView().albumName.visibility = View.VISIBLE
            requireView().albumName.text = metadata.detail3()
        }
    }

    /**
     * Only an explicit true stops the marquee; false and null are ignored.
     */
    private val stopObserver = Observer { stopped: Boolean? -> if (stopped != null && stopped) switchMarque(false) }
    /**
     * The state of the track name alone decides: if it is already scrolling, all three fields
     * stop; otherwise all three start.
     */
    private val marqueSwitchOnClick = View.OnClickListener { _: View? -> switchMarque(requireView().trackName.ellipsize != TextUtils.TruncateAt.MARQUEE) }

    /**
     * A TextView only scrolls its marquee while selected, so the ellipsize mode and the selection
     * are switched together.
     */
    private fun switchMarque(marquee: Boolean) {
        for (tv in listOf(requireView().trackName, requireView().artistName, requireView().albumName)) {
            if (marquee) {
                tv.ellipsize = TextUtils.TruncateAt.MARQUEE
                tv.isSelected = true
            } else {
                tv.ellipsize = TextUtils.TruncateAt.END
                tv.isSelected = false
            }
        }
    }

    /**
     * Identical text is not set again, so repeated metadata updates leave the view untouched.
     */
    private fun changeText(textView: TextView, text: String) {
        if (textView.text.toString() != text) {
            textView.text = text
        }
    }

    private fun getRow(): BrowseRowView {
        // Throws if the argument is missing or is not a BrowseRowView; newInstance always stores
        // one.
        return requireArguments().getParcelable<Parcelable>(ARG_BROWSE_ROW) as BrowseRowView
    }

    private fun getSourceType(): MediaTypeView {
        // The argument holds an enum name written by newInstance; a missing or unknown name
        // throws.
        return lastMediaType ?: MediaTypeView.valueOf(requireArguments().getString(ARG_SOURCE_TYPE)!!)
    }

    /**
     * Built again on each access and tinted with the active color.
     */
    private val placeholderDrawable: Drawable
        get() {
            val drawable = requireContext().getDrawableWrapped(placeholderIcon)
            drawable.setTint(activeColor)
            return drawable
        }

    private val placeholderIcon: Int
        get() = if (listOf(MediaTypeView.AIRABLE, MediaTypeView.NETWORK).contains(getSourceType()))
            R.drawable.ic_music_track else SourceIconProvider.getSourceIconResId(getSourceType())

    private fun screenMode(): ScreenMode {
        // Falls back to PHONE when the fragment has no context.
        return this.context?.let { it.screenMode() } ?: ScreenMode.PHONE
    }

    companion object {

        private const val ARG_BROWSE_ROW = "browse_row"
        private const val ARG_SOURCE_TYPE = "source_type"

        /**
         * Stores the row as a Parcelable and the type by its enum name, which getRow and
         * getSourceType read back.
         */
        fun newInstance(browseRow: BrowseRowView, sourceType: MediaTypeView): PlayCarouselItemFragment {
            val fragment = PlayCarouselItemFragment()
            val args = Bundle()
            args.putParcelable(ARG_BROWSE_ROW, browseRow)
            args.putString(ARG_SOURCE_TYPE, sourceType.name)
            fragment.arguments = args
            return fragment
        }

    }
}
