package de.talnedex.musicnavigator.remote.vtuner.model

/**
 * Ein typisiertes Item einer vTuner-Liste; das ItemType-Element des Items bestimmt die Subklasse.
 */
abstract class TypedItem
