package de.talnedex.musicnavigator.ui.wlanwizard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The steps of the wizard, one page each; only the steps up to the furthest one the user may reach
 * are paged to.
 */
class WizardAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private var maxStep = 0

    fun setMaxStep(maxStep: Int) {
        val oldCount = itemCount
        this.maxStep = maxStep
        when {
            // Only the changed tail is notified: maxStep 2 to 3 inserts page 3; lowering it
            // removes pages from the end.
            itemCount > oldCount -> notifyItemRangeInserted(oldCount, itemCount - oldCount)
            itemCount < oldCount -> notifyItemRangeRemoved(itemCount, oldCount - itemCount)
        }
    }

    /**
     * One page per step up to maxStep: maxStep 2 gives 3 pages.
     */
    override fun getItemCount(): Int = maxStep + 1

    override fun createFragment(position: Int): Fragment {
        // Every position past 2 gets WizardStep3.
        return when (position) {
            0 -> WizardStep0()
            1 -> WizardStep1()
            2 -> WizardStep2()
            else -> WizardStep3()
        }
    }
}
