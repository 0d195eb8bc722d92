package de.talnedex.musicnavigator.remote.ta.model

/**
 * A part of a support file's content: a device manual, a tutorial group or one of their entries.
 */
interface InfoFileResourceContent
