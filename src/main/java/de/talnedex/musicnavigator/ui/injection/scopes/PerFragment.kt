package de.talnedex.musicnavigator.ui.injection.scopes

import javax.inject.Scope

/**
 * One instance for each injected fragment's subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
