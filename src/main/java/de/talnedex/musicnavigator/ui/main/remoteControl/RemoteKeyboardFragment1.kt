/*
 * Turns taps on the audio, source, system, tone, rating, colour, favourite, store, info and eye
 * views into RemoteButtonView events for the inherited remoteViewModel. It holds no state:
 * onCreateView supplies the layout, then onViewCreated binds one listener per view id, and each
 * listener forwards a single fixed constant. Every id looked up must exist in
 * remote_keyboard1_fragment, because findViewById returns null for a missing id and the listener
 * call on it would then throw.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import de.talnedex.musicnavigator.presentation.model.remoteControl.RemoteButtonView
import de.talnedex.musicnavigator.ui.R

class RemoteKeyboardFragment1 : BaseRemoteKeyboardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's onCreateView still runs, but its returned view is dropped and this
        // fragment's own layout is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.remote_keyboard1_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners are only bound here, and each lambda reads remoteViewModel when a tap
        // happens rather than while binding.
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.remoteAud).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.AUD)
        }
        requireView().findViewById<ImageView>(R.id.remoteSrc).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.SRC)
        }
        requireView().findViewById<ImageView>(R.id.remoteSys).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.SYS)
        }
        requireView().findViewById<ImageView>(R.id.remoteTone).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.TONE_LOUD)
        }
        // The tone view carries two events: a short tap sends TONE_LOUD and a long press sends
        // TONE_FLAT. Returning true consumes the long press, so the click listener above does not
        // also fire for it.
        requireView().findViewById<ImageView>(R.id.remoteTone).setOnLongClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.TONE_FLAT)
            true
        }
        requireView().findViewById<ImageView>(R.id.remoteDislike).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.DISLIKE)
        }
        requireView().findViewById<ImageView>(R.id.remoteLike).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.LIKE)
        }
        requireView().findViewById<ImageView>(R.id.remoteYellow).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.YELLOW)
        }
        requireView().findViewById<ImageView>(R.id.remoteBlue).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BLUE)
        }
        requireView().findViewById<ImageView>(R.id.remoteFavList).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.FAV)
        }
        requireView().findViewById<ImageView>(R.id.remoteStore).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.STORE)
        }
        requireView().findViewById<ImageView>(R.id.remoteInfo).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.INFO)
        }
        requireView().findViewById<ImageView>(R.id.remoteEye).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.EYE)
        }

    }
}
