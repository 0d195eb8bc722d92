package de.talnedex.musicnavigator.data.model.vtuner

/**
 * A reply of the vTuner server: a list or a search form.
 */
interface VTunerResource
