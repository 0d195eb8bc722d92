package de.talnedex.musicnavigator.ui.injection.scopes

import javax.inject.Scope

/**
 * One instance for the application component, shared by every activity, fragment and the service.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication
