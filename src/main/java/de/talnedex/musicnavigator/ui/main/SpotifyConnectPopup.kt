/*
 * Offers a popup about Spotify Connect with three actions, each of which dismisses the popup
 * first. Cancel only closes it. Learn more asks the activity-scoped MainActivityViewModel to open
 * the preset Spotify Connect external link. The third button's label and action depend on whether
 * the injected ExternalAppUtils reports Spotify as installed: it either launches Spotify or opens
 * the app market for it.
 */
package de.talnedex.musicnavigator.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.ExternalLink
import de.talnedex.musicnavigator.presentation.model.ExternalLinkType
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.ui.ExternalAppUtils
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseDaggerDialogFragment
import javax.inject.Inject

class SpotifyConnectPopup : BaseDaggerDialogFragment() {

    @Inject
    lateinit var externalAppUtils: ExternalAppUtils
    /**
     * Set in onViewCreated; reading it earlier throws, because it is lateinit.
     */
    lateinit var mainViewModel: MainActivityViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.cancel).setOnClickListener { dismiss() }

        requireView().findViewById<TextView>(R.id.learnMore).setOnClickListener {
            dismiss()
            mainViewModel.openExternalLink(ExternalLink.preset(ExternalLinkType.SPOTIFY_CONNECT))
        }

        // The check runs once, when the view is created. If Spotify is installed or removed while
        // the popup stays open, the button keeps its earlier label and action.
        if (externalAppUtils.isAppInstalled(requireContext(), MediaTypeView.SPOTIFY)) {
            requireView().findViewById<TextView>(R.id.openApp).text = getString(R.string.spotify_connect_open)
            requireView().findViewById<TextView>(R.id.openApp).setOnClickListener {
                dismiss()
                externalAppUtils.openApp(requireContext(), MediaTypeView.SPOTIFY)
            }
        } else {
            requireView().findViewById<TextView>(R.id.openApp).text = getString(R.string.spotify_connect_get)
            requireView().findViewById<TextView>(R.id.openApp).setOnClickListener {
                dismiss()
                externalAppUtils.openMarketForApp(requireContext(), MediaTypeView.SPOTIFY)
            }
        }
    }

    override fun getFragmentHeightResId() = R.dimen.spotify_connect_popup_height
    override fun getFragmentWidthResId() = R.dimen.context_menu_dialog_width
    override fun getLayoutId() = R.layout.spotify_connect_popup
}
