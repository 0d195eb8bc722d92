/*
 * Switches between the app's screens. Each method starts the target activity from the given one
 * and then finishes the caller, so Back does not return to it. StartupActivity serves two flows,
 * told apart only by which intent extra is set.
 */
package de.talnedex.musicnavigator.ui

import android.app.Activity
import android.content.Intent

import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.startup.StartupActivity
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity

class UINavigator {

    fun startMainActivity(activity: Activity) {
        with(activity) {
            startActivity(
                Intent(activity, MainActivity::class.java)
            )
            // Finishing after starting the next screen removes the caller from the back stack.
            finish()
        }
    }

    fun startAddNewDeviceActivity(activity: Activity) {
        val intent = Intent(activity, StartupActivity::class.java)
        // This boolean flag, or "reconfigure_device" below, is the only thing that sets this
        // launch apart from a plain StartupActivity start.
        intent.putExtra("add_new_device", true)
        activity.startActivity(intent)
        activity.finish()
    }

    fun startWlanWizardActivity(activity: Activity) {
        activity.startActivity(
            Intent(activity, WlanWizardActivity::class.java)
        )
        activity.finish()
    }

    fun startReconfigureDevice(activity: Activity, device: PlayerDeviceView) {
        val intent = Intent(activity, StartupActivity::class.java)
        // This putExtra overload only compiles if PlayerDeviceView is Parcelable or Serializable.
        intent.putExtra("reconfigure_device", device)
        activity.startActivity(intent)
        activity.finish()
    }
}
