/*
 * Gives Dagger-injected fragments a screen mode that falls back to PHONE while they have no
 * context.
 */
package de.talnedex.musicnavigator.ui.base

import dagger.android.support.DaggerFragment

open class BaseDaggerFragment : DaggerFragment() {

    protected fun screenMode(): ScreenMode {
        return context?.screenMode() ?: ScreenMode.PHONE
    }
}
