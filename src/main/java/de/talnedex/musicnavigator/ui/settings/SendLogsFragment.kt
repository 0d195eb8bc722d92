/*
 * Shows a dialog that collects logs through SendLogsViewModel and lets the user email the
 * resulting archive. When the view is created, the send button is disabled and the title colour
 * pulses while collection runs. Both the archive-path LiveData and the error LiveData re-enable
 * the button and stop the pulse, but only a path makes sending possible. Sending wraps the archive
 * file in a FileProvider URI, hands it to an email chooser and then dismisses the dialog. Which
 * collection call is made depends on the build flavour.
 */
package de.talnedex.musicnavigator.ui.settings

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import de.talnedex.musicnavigator.presentation.settings.SendLogsViewModel
import de.talnedex.musicnavigator.presentation.settings.SendLogsViewModelFactory
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.BaseDaggerDialogFragment
import de.talnedex.musicnavigator.ui.base.toDateTimeString

import io.reactivex.disposables.Disposable

import java.io.File

import javax.inject.Inject

class SendLogsFragment : BaseDaggerDialogFragment() {

    @Inject
    lateinit var sendLogsViewModelFactory: SendLogsViewModelFactory
    @Inject
    lateinit var themeUtils: ThemeUtils

    private val layoutId: Int = R.layout.send_log_fragment
    override fun getLayoutId(): Int {
        return layoutId
    }

    private val fragmentHeightResId: Int = R.dimen.send_logs_dialog_height
    override fun getFragmentHeightResId(): Int {
        return fragmentHeightResId
    }

    private val fragmentWidthResId: Int = R.dimen.send_logs_dialog_width
    override fun getFragmentWidthResId(): Int {
        return fragmentWidthResId
    }

    private lateinit var sendLogsViewModel: SendLogsViewModel
    private lateinit var animator: ObjectAnimator
    /**
     * Captured once when the fragment is constructed, so the collection request and the email
     * subject use the same time value.
     */
    private val timestamp = System.currentTimeMillis()
    private var timer: Disposable? = null
    private var archivePath: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendLogsViewModel =
            ViewModelProviders.of(this, sendLogsViewModelFactory)
                .get(SendLogsViewModel::class.java)
        // Taps outside the dialog no longer close it; the cancel button does.
        dialog?.setCanceledOnTouchOutside(false)
        requireView().findViewById<ImageButton>(R.id.cancelButton).setOnClickListener { dismiss() }
        requireView().findViewById<ImageButton>(R.id.sendLogsButton).setOnClickListener { sendLogs() }
        // Observed with the fragment as lifecycle owner. A null path is ignored, and the path is
        // stored before onLogsReady runs so that a later tap on send finds it.
        sendLogsViewModel.logsArchive.observe(this, Observer { path ->
            if (path != null) {
                archivePath = path
                onLogsReady()
            }
        })

        // An error also re-enables the button and stops the pulse, but archivePath stays null, so
        // tapping send afterwards does nothing.
        sendLogsViewModel.error.observe(this, Observer { errorMessage ->
            if (errorMessage != null) {
                onLogsReady()
            }
        })

        // Runs before collection is requested, so the button is disabled and the pulse has started
        // before any result arrives.
        onStartLoadLogs()

        // Only the "mk2" flavour collects the app's logs alone.
        when (BuildConfig.FLAVOR) {
            "mk2" -> sendLogsViewModel.collectAppLogs(timestamp)
            else -> sendLogsViewModel.collectLogs(timestamp)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the timer is disposed here; the title animation keeps running until onLogsReady
        // or onDestroyView.
        timer?.dispose()
    }

    override fun onDestroyView() {
        // animator is lateinit and assigned only in animateTitle, so the check avoids an
        // UninitializedPropertyAccessException when the view is destroyed before that ran.
        if (::animator.isInitialized) animator.cancel()
        super.onDestroyView()
    }

    private fun sendLogs() {
        // Does nothing until an archive path has been received.
        archivePath?.let { path ->
            val emailIntent = Intent()
            emailIntent.action = Intent.ACTION_SEND
            emailIntent.type = "text/html"
            val subject = requireContext()
                .getString(
                    R.string.send_logs_subject,
                    BuildConfig.VERSION_NAME,
                    timestamp.toDateTimeString()
                )
            val body = requireContext().getString(R.string.send_logs_body)
            val recipient = requireContext().getString(R.string.android_logs_email)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)

            // Turns the archive path into a content URI under the FileProvider authority named by
            // the string resource. getUriForFile throws IllegalArgumentException if the file lies
            // outside the paths that provider shares.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getString(R.string.file_provider_authorities),
                File(path)
            )
            // These grants let the receiving email app open the attached content URI.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // The chooser lets the user pick the sending app each time, and the dialog closes as
            // soon as the chooser is launched.
            requireActivity().startActivity(Intent.createChooser(emailIntent, "Send Logs"))
            dismiss()
        }
    }

    private fun onStartLoadLogs() {
        requireView().findViewById<ImageButton>(R.id.sendLogsButton).isEnabled = false
        // Dims the disabled button to 35% opacity; onLogsReady restores full opacity.
        requireView().findViewById<ImageButton>(R.id.sendLogsButton).alpha = 0.35f
        animateTitle()
    }

    private fun onLogsReady() {
        requireView().findViewById<ImageButton>(R.id.sendLogsButton).isEnabled = true
        requireView().findViewById<ImageButton>(R.id.sendLogsButton).alpha = 1f
        stopAnimation()
    }

    private fun animateTitle() {
        // The property name "textColor" makes the animator call the TextView's setTextColor(int)
        // on each frame, moving between the active and inactive theme colours.
        animator = ObjectAnimator.ofInt(
            requireView().findViewById(R.id.sendLogsTitle) as TextView,
            "textColor", themeUtils.activeColor, themeUtils.inactiveColor
        )

        animator.duration = 1000

        // ArgbEvaluator blends each colour channel separately. Without it the packed ints would be
        // interpolated as plain numbers, producing unrelated colours in between.
        animator.setEvaluator(ArgbEvaluator())
        // Goes from active to inactive in 1000 ms, then back, repeating until cancelled.
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

    private fun stopAnimation() {
        // If neither the archive nor the error callback ever fires, the animation is only
        // cancelled when the view is destroyed.
        animator.cancel()
        // Cancelling leaves the colour wherever the pulse stopped, so it is set back to the active
        // colour before the ready text is shown.
        requireView().findViewById<TextView>(R.id.sendLogsTitle)?.setTextColor(themeUtils.activeColor)
        requireView().findViewById<TextView>(R.id.sendLogsTitle)?.setText(R.string.log_file_ready)
    }
}
