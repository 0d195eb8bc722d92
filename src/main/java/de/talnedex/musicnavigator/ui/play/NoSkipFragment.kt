/*
 * Shows a cancelable dialog that renders HTML string resources into its message and signup views.
 * It gets the activity-scoped MainActivityViewModel; tapping signup asks that view model to open a
 * preset external link and then dismisses the dialog. The cancel icon, a back press or a touch
 * outside only dismiss it. Layout and size come from the resource ids returned to the base class.
 */
package de.talnedex.musicnavigator.ui.play

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import de.talnedex.musicnavigator.presentation.main.MainActivityViewModel
import de.talnedex.musicnavigator.presentation.model.ExternalLink
import de.talnedex.musicnavigator.presentation.model.ExternalLinkType
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.BaseSimpleDialogFragment

class NoSkipFragment : BaseSimpleDialogFragment() {

    lateinit var mainActivityViewModel: MainActivityViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this dialog shares the hosting activity's instance instead of
        // creating its own.
        mainActivityViewModel = ViewModelProviders.of(
            requireActivity()
        ).get(MainActivityViewModel::class.java)


        // set messages
        requireView().findViewById<TextView>(R.id.message).text =
            getStringFromHtml(requireContext(), R.string.deezer_no_skip_message)
        // Without LinkMovementMethod, links in the HTML message would render but would not respond
        // to taps.
        requireView().findViewById<TextView>(R.id.message).movementMethod =
            LinkMovementMethod.getInstance()

        requireView().findViewById<ImageView>(R.id.cancel).setOnClickListener { dismiss() }

        // set click listener
        requireView().findViewById<TextView>(R.id.signup).text =
            getStringFromHtml(requireContext(), R.string.deezer_link_name)
        requireView().findViewById<TextView>(R.id.signup).setOnClickListener {
            mainActivityViewModel.openExternalLink(ExternalLink.preset(ExternalLinkType.DEEZER_OFFERS))
            dismiss()
        }

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    @Suppress("DEPRECATION")
    private fun getStringFromHtml(context: Context, stringResId: Int) = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
        Html.fromHtml(context.getString(stringResId), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(context.getString(stringResId))
    }

    override fun getLayoutId() = R.layout.no_skip_popup

    override fun getFragmentWidthResId() = R.dimen.context_menu_dialog_width

    override fun getFragmentHeightResId() = R.dimen.no_skips_popup_height
}
