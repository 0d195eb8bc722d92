/*
 * Runs a WLAN setup wizard whose visible page, tab dot and button icons follow the current step
 * held by WlanWizardViewModel. onCreate wires the buttons, then the pager, then the observers.
 * Swipes report the new page through setStep, and currentStep then updates the pager and the
 * buttons. maxStep gates the next button. Step index 3 is the last step, where next saves the
 * network and disables both buttons.
 */
package de.talnedex.musicnavigator.ui.wlanwizard

import android.os.Bundle
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModel
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModelFactory
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.UINavigator
import de.talnedex.musicnavigator.ui.base.BaseActivity
import javax.inject.Inject
import timber.log.Timber

/**
 * Activity hosting the WLAN setup wizard steps
 *
 */
class WlanWizardActivity : BaseActivity() {

    @Inject
    lateinit var uiNavigator: UINavigator

    /**
     * Created in onCreate from the injected factory before any listener or observer can read it.
     */
    private lateinit var wizardViewModel: WlanWizardViewModel
    @Inject
    lateinit var wizardViewModelFactory: WlanWizardViewModelFactory

    private lateinit var adapter: WizardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wlan_wizard_activity)

        wizardViewModel = ViewModelProviders.of(this, wizardViewModelFactory).get(
            WlanWizardViewModel::class.java)

        setupButtons()

        setupPager()

        // Observers run after setupPager because bindProceedState uses the lateinit adapter, which
        // setupPager assigns.
        observeViewModel()
    }

    private fun observeViewModel() {
        // maxStep is read with !!, so it must already hold a value whenever currentStep emits a
        // non-null step.
        wizardViewModel.currentStep.observe(this) { step ->
            if (step != null) {
                // set pager to step
                findViewById<ViewPager2>(R.id.stepsPager).setCurrentItem(step, false)

                // set tab
                findViewById<TabLayout>(R.id.tabDots).getTabAt(step)?.select()

                // button states
                findViewById<ImageButton>(R.id.backButton).setImageResource(if (step == 0) R.drawable.ic_close else R.drawable.ic_arrow_b_left)
                // Index 3 is treated as the last step here, in the next-button handler and in
                // canProceed alike.
                findViewById<ImageButton>(R.id.nextButton).setImageResource(if (step == 3) R.drawable.ic_haken else R.drawable.ic_arrow_b_right)

                // bind
                bindProceedState(step, wizardViewModel.maxStep.value !!)
            }
        }

        wizardViewModel.maxStep.observe(this) {maxStep ->
            if (maxStep != null) {
                // Mirrors the currentStep observer: currentStep must hold a value once maxStep
                // emits.
                bindProceedState(wizardViewModel.currentStep.value !!, maxStep)
            }
        }

        // Any emission leads back to the add-device screen; the emitted value is ignored.
        wizardViewModel.returnToStartup.observe(this) {
            uiNavigator.startAddNewDeviceActivity(this)
        }

        wizardViewModel.showMobileDataAlert.observe(this) {
            // Only true shows the dialog; false and null both dismiss it.
            if (it == true) {
                showMobileDataAlert()
            } else {
                closeMobileDataAlert()
            }
        }
    }

    private fun setupButtons() {
        findViewById<ImageButton>(R.id.backButton).setOnClickListener {
            val i = wizardViewModel.currentStep.value
            // On step 0 the back button leaves the wizard instead of stepping back.
            if (i == 0) {
                uiNavigator.startAddNewDeviceActivity(this)
            } else {
                wizardViewModel.toPrevStep()
            }
        }
        findViewById<ImageButton>(R.id.nextButton).setOnClickListener {
            val i = wizardViewModel.currentStep.value
            if (i == 3) {
                sendNetwork()
            } else {
                wizardViewModel.toNextStep()
            }
        }
    }

    private fun sendNetwork() {
        wizardViewModel.saveNetwork()
        // Both buttons stay disabled after saving; in this class only bindProceedState re-enables
        // the next button.
        findViewById<ImageButton>(R.id.backButton).isEnabled = false
        findViewById<ImageButton>(R.id.nextButton).isEnabled = false
    }

    private fun bindProceedState(current: Int, maxStep: Int) {
        // Next is blocked only on the furthest reached step, unless that is step 3: current 1 and
        // maxStep 1 gives false, current 1 and maxStep 2 gives true, current 3 and maxStep 3 gives
        // true.
        val canProceed = maxStep != current || maxStep == 3
        findViewById<ImageButton>(R.id.nextButton).isEnabled = canProceed
        adapter.setMaxStep(maxStep)
    }

    private fun setupPager() {
        adapter = WizardAdapter(this)
        findViewById<ViewPager2>(R.id.stepsPager).adapter = adapter
        findViewById<ViewPager2>(R.id.stepsPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // User swipes go to the view model, whose currentStep emission then rebinds the
                // tabs and buttons.
                wizardViewModel.setStep(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun showMobileDataAlert() {
        Timber.v("showMobileDataAlert: ")
        MobileDataAlertDialog().show(supportFragmentManager, MOBILE_DATA_ALERT_TAG)
    }

    private fun closeMobileDataAlert() {
        Timber.v("closeMobileDataAlert: ")

        val alert = supportFragmentManager.findFragmentByTag(
            MOBILE_DATA_ALERT_TAG)
        // The lookup is null if no alert was shown. The cast assumes the tagged fragment is the
        // DialogFragment added by showMobileDataAlert.
        alert?.let {
            (alert as DialogFragment).dismiss()
        }
    }

    companion object {
        /**
         * Shared by the show and dismiss paths so both address the same dialog.
         */
        private const val MOBILE_DATA_ALERT_TAG = "MOBILE_DATA_ALERT"
    }
}
