/*
 * A popup with two speaker buttons, A and B, that shows each group's on or muted icon and reports
 * taps through an action the caller supplies. The constructor inflates the layout and works out a
 * fixed size from dimension resources. setSpeakerToggleAction wires the clicks, applySpeakersState
 * refreshes the icons, and show places the popup next to an anchor view.
 */
package de.talnedex.musicnavigator.ui.play

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import de.talnedex.musicnavigator.presentation.model.SpeakerGroup
import de.talnedex.musicnavigator.presentation.model.SpeakersState
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.getDrawableWrapped

import kotlinx.android.extensions.LayoutContainer

class SpeakersControlPopup(context: Context?) : PopupWindow(context), LayoutContainer {

    /**
     * Only setSpeakerToggleAction assigns this, and the click listeners that call it are attached
     * in that same call, so no tap can reach it before it is set.
     */
    private lateinit var onSpeakerToggle: (SpeakerGroup) -> Unit
    override val containerView: View
    private var offset = 0
    private var bottomOffset = 0
    private var popupHeight = 0
    private var popupWidth = 0


    init {
        containerView = View.inflate(context, R.layout.speakers_popup, null)

        isOutsideTouchable = true
        contentView = containerView
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // With a null context no background is set and every size field stays 0, so show puts the
        // popup's corner exactly at the anchor's top-right point.
        context?.let {
            setBackgroundDrawable(it.getDrawableWrapped(R.drawable.bg_speakers_popup))
            offset = it.getResources().getDimensionPixelOffset(R.dimen.speaker_popup_padding)
            bottomOffset = it.getResources().getDimensionPixelOffset(R.dimen.play_controls_bottom_margin)
            // Height is two stacked control buttons plus six paddings, and width is one button
            // plus one padding. With a 40 px control and 8 px padding that gives 128 px by 48 px.
            // The window itself still sizes to WRAP_CONTENT, so these values are used only to
            // position it in show.
            popupHeight = it.getResources().getDimensionPixelOffset(R.dimen.play_small_control_size) * 2 + offset * 6
            popupWidth = it.getResources().getDimensionPixelOffset(R.dimen.play_small_control_size) + offset
        }
    }

    fun setSpeakerToggleAction(action: (SpeakerGroup) -> Unit){
        onSpeakerToggle = action
        setupListeners()
    }

    /**
     * The icons are refreshed first, so the popup opens with the state it was given. For an anchor
     * whose right edge is at x 500 and whose top is at y 900, using the 48 by 128 px size above,
     * the popup's top-left corner lands at 452, 772.
     */
    fun show(anchor: View, speakersState: SpeakersState){
        applySpeakersState(speakersState)
        val rootView = anchor.parent as View
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        // show above the anchor, right-aligned with it
        showAtLocation(rootView, Gravity.TOP or Gravity.LEFT, rect.right - popupWidth, rect.top - popupHeight)
    }

    fun hide() {
        if (isShowing) dismiss()
    }

    fun applySpeakersState(speakersState: SpeakersState){
        containerView.findViewById<ImageView>(R.id.speakersA).setImageResource(
            if (speakersState.spAon) R.drawable.ic_volume_max_a
            else R.drawable.ic_volume_mute_a
        )
        containerView.findViewById<ImageView>(R.id.speakersB).setImageResource(
            if (speakersState.spBon) R.drawable.ic_volume_max_b
            else R.drawable.ic_volume_mute_b
        )
    }

    private fun setupListeners(){
        containerView.findViewById<ImageView>(R.id.speakersA).setOnClickListener {
            onSpeakerToggle(SpeakerGroup.SP_A)
        }
        containerView.findViewById<ImageView>(R.id.speakersB).setOnClickListener{
            onSpeakerToggle(SpeakerGroup.SP_B)
        }
    }
}
