package de.talnedex.musicnavigator.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A plain activity whose Dagger fragments are given their fields by [inject] instead of the app's
 * component, so that a screen opens with the view models a test builds.
 */
class InjectingActivity : FragmentActivity(), HasAndroidInjector {
    /**
     * Defaults to a no-op, so fragments whose fields a test leaves unset still attach without
     * failing.
     */
    var inject: (Any) -> Unit = {}

    /**
     * Dagger fragments look for a HasAndroidInjector among their hosts; this one answers every
     * request with [inject].
     */
    override fun androidInjector() = AndroidInjector<Any> { inject(it) }

    companion object {
        /** Resumes an activity in the app's dark theme; [prepare] runs before the fragment is added. */
        fun open(fragment: Fragment, inject: (Any) -> Unit = {}, prepare: (InjectingActivity) -> Unit = {}): InjectingActivity {
            val controller = Robolectric.buildActivity(InjectingActivity::class.java).create()
            val activity = controller.get()
            // Set before the fragment is added, so its views inflate with the dark theme's
            // attributes.
            activity.setTheme(R.style.AppTheme_Dark)
            // This must be in place before commitNow, because the fragment asks for injection
            // while attaching.
            activity.inject = inject
            prepare(activity)
            // commitNow attaches the fragment at once rather than on a later looper pass.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            controller.start().resume().visible()
            // Runs what resuming posted to the paused main looper, so the screen has settled on
            // return.
            idle()
            return activity
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Lays the list out at a phone's size, so that its rows exist. */
        fun rows(list: RecyclerView): List<View> {
            // Exactly 480 by 1600 px. Only rows that fit in this height are created and returned.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 1600)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
    }
}
