/*
 * Declares the per-activity Dagger subcomponent whose builder takes a MainActivity instance and
 * injects its members, with @PerActivity bindings held once per component.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main

import dagger.Subcomponent
import dagger.android.AndroidInjector

import de.talnedex.musicnavigator.ui.injection.scopes.PerActivity
import de.talnedex.musicnavigator.ui.main.MainActivity

@PerActivity
@Subcomponent
interface MainActivitySubComponent: AndroidInjector<MainActivity> {

	@Subcomponent.Builder
	abstract class Builder : AndroidInjector.Builder<MainActivity>()

}
