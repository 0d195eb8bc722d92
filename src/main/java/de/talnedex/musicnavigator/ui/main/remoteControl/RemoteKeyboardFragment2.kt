/*
 * Navigation and playback page. The five joystick views send UP, LEFT, OK, RIGHT and DOWN, and the
 * transport views send shuffle, repeat, stop, play, skip and seek events. All of these go as
 * RemoteButtonView constants to the inherited remoteViewModel. onCreateView inflates
 * remote_keyboard2_fragment, and onViewCreated then binds one click listener per id, so every id
 * must exist in that layout. Nothing is stored between taps; each tap produces exactly one event.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import de.talnedex.musicnavigator.presentation.model.remoteControl.RemoteButtonView
import de.talnedex.musicnavigator.ui.R

class RemoteKeyboardFragment2 : BaseRemoteKeyboardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation is called, but its returned view is discarded in favour of this
        // page's layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.remote_keyboard2_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The joystick ids map one to one onto direction constants. For example, a tap on
        // joystickLeft sends LEFT and joystickOk sends OK.
        requireView().findViewById<ImageView>(R.id.joystickUp).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.UP)
        }
        requireView().findViewById<ImageView>(R.id.joystickLeft).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.LEFT)
        }
        requireView().findViewById<ImageView>(R.id.joystickOk).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.OK)
        }
        requireView().findViewById<ImageView>(R.id.joystickRight).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.RIGHT)
        }
        requireView().findViewById<ImageView>(R.id.joystickDown).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.DOWN)
        }
        requireView().findViewById<ImageView>(R.id.remoteRandomize).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.RND)
        }
        requireView().findViewById<ImageView>(R.id.remoteRepeat).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.REPEAT)
        }
        requireView().findViewById<ImageView>(R.id.remoteStop).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.STOP)
        }
        // Every tap on this single view sends PLAY. This fragment tracks no playing state, so any
        // pause behaviour is not decided here.
        requireView().findViewById<ImageView>(R.id.remotePauseplay).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.PLAY)
        }
        requireView().findViewById<ImageView>(R.id.remoteBack).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BACKWARD)
        }
        // The seek pair is separate from the skip pair: remoteSeekBack and remoteSeekForward send
        // SEEK_MINUS and SEEK_PLUS, while remoteBack and remoteForward send BACKWARD and FORWARD.
        requireView().findViewById<ImageView>(R.id.remoteSeekBack).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.SEEK_MINUS)
        }
        requireView().findViewById<ImageView>(R.id.remoteSeekForward).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.SEEK_PLUS)
        }
        requireView().findViewById<ImageView>(R.id.remoteForward).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.FORWARD)
        }

    }
}
