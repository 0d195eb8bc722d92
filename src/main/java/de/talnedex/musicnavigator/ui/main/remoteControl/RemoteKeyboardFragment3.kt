/*
 * Numeric keypad page that maps the ten digit views remote0 to remote9 onto the constants BUTTON_0
 * to BUTTON_9 and forwards each tap to the inherited remoteViewModel. The layout comes from
 * remote_keyboard3_fragment in onCreateView. onViewCreated then binds the listeners on that view,
 * so all ten ids must exist there or the binding throws.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import de.talnedex.musicnavigator.presentation.model.remoteControl.RemoteButtonView
import de.talnedex.musicnavigator.ui.R

class RemoteKeyboardFragment3 : BaseRemoteKeyboardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's onCreateView is invoked, but only the keypad layout inflated on the
        // next line is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.remote_keyboard3_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, then the listeners are bound on the view that requireView() returns
        // for this fragment.
        super.onViewCreated(view, savedInstanceState)

        // Each id digit matches its constant digit; for example, a tap on remote7 sends BUTTON_7.
        // Every digit is sent on its own, and this fragment does not collect digits into
        // multi-digit numbers.
        requireView().findViewById<ImageView>(R.id.remote0).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_0)
        }
        requireView().findViewById<ImageView>(R.id.remote1).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_1)
        }
        requireView().findViewById<ImageView>(R.id.remote2).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_2)
        }
        requireView().findViewById<ImageView>(R.id.remote3).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_3)
        }
        requireView().findViewById<ImageView>(R.id.remote4).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_4)
        }
        requireView().findViewById<ImageView>(R.id.remote5).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_5)
        }
        requireView().findViewById<ImageView>(R.id.remote6).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_6)
        }
        requireView().findViewById<ImageView>(R.id.remote7).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_7)
        }
        requireView().findViewById<ImageView>(R.id.remote8).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_8)
        }
        requireView().findViewById<ImageView>(R.id.remote9).setOnClickListener {
            remoteViewModel.onButtonClick(RemoteButtonView.BUTTON_9)
        }

    }
}
