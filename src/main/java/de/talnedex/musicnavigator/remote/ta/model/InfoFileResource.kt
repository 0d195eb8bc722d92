package de.talnedex.musicnavigator.remote.ta.model

/**
 * A support file as the server sends it: a ManualFile or a TutorialFile, by its metadata's type.
 */
interface InfoFileResource
