package de.talnedex.musicnavigator.ui.main.extensions

/**
 * The main screen's extension for this flavour, which adds nothing of its own.
 */
class MainUIExtensionFragment : BaseMainUIExtensionFragment()
