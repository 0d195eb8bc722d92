package de.talnedex.musicnavigator.ui.base

import androidx.transition.Transition

/**
 * Transition listener with empty callbacks, so users override only the ones they need.
 */
open class SimpleTransitionListener : Transition.TransitionListener {

    /**
     * Overrides stay open, so a subclass can override any of these five callbacks and leave the
     * rest empty.
     */
    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
