package de.talnedex.musicnavigator.ui.injection.scopes

import javax.inject.Scope

/**
 * One instance for each injected activity's subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
