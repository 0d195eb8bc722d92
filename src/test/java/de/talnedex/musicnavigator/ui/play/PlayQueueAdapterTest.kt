/*
 * Puts a PlayQueueAdapter into a RecyclerView with three rows, marks row 0 as the current one, and
 * drives the rows' SwipeRevealLayout with synthetic touch events. A swipe on the current row must
 * leave its content in place. A swipe on row 1 must slide its content left by exactly the delete
 * button's width and set hasMarkedForDelete. A click on that button must hand row 1 to the delete
 * listener.
 */
package de.talnedex.musicnavigator.ui.play

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.row
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.presentation.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import io.reactivex.Flowable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The play queue: a track is swiped aside to reveal its delete button, which deletes it; the
 * track that plays does not swipe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayQueueAdapterTest {

    /**
     * Sends 12 events, 10 ms apart and all at y = 20: DOWN at step 0, ten MOVEs, and UP at step
     * 11. Each MOVE goes a tenth of the way. For 400 to 50 the moves are 365, 330, …, 50.
     */
    private fun swipe(row: View, fromX: Float, toX: Float) {
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, step: Int, x: Float) =
            MotionEvent.obtain(start, start + step * 10L, action, x, 20f, 0).also { row.dispatchTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN, 0, fromX)
        for (step in 1..10) event(MotionEvent.ACTION_MOVE, step, fromX + (toX - fromX) * step / 10)
        event(MotionEvent.ACTION_UP, 11, toX)
        // Let the row settle where it was let go.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            row.computeScroll()
        }
    }

    @Test
    fun aSwipedTrackIsDeletedFromItsButton() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme_Dark)
        val settings = stub<AppSettingsRepository> { _, _ -> Flowable.just(AppTheme.DARK) }
        val adapter = PlayQueueAdapter(ThemeUtils(activity, AppThemeSection(stub<StringTranslation> { _, _ -> "" }, settings)))
        val deleted = mutableListOf<BrowseRowView>()
        adapter.setOnItemSelectListener {}
        adapter.setOnItemContextMenuClickListener {}
        adapter.setOnItemDeleteListener { deleted.add(it) }
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        recycler.adapter = adapter
        // A fixed 480×800 size gives the rows a measured width, and the 400 to 50 swipes stay
        // inside it.
        activity.setContentView(recycler, ViewGroup.LayoutParams(480, 800))
        adapter.setItems((0..2).map { BrowseRowMapper.mapToView(row(it)) }, 0 to 2)
        // Row 0 becomes the playing row, the one that must not swipe open.
        adapter.currentIndex = 0
        // Idling lets the RecyclerView bind and lay out the three rows before their view holders
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val playing = recycler.findViewHolderForAdapterPosition(0)!!.itemView as SwipeRevealLayout
        swipe(playing, 400f, 50f)
        // Content still at left 0 means the playing row stayed closed.
        assertEquals(0, playing.findViewById<View>(R.id.queueItemContent).left)

        val track = recycler.findViewHolderForAdapterPosition(1)!!.itemView as SwipeRevealLayout
        swipe(track, 400f, 50f)
        val delete = track.findViewById<View>(R.id.queueItemDelete)
        // A left of minus the button width means the row opened leftward by exactly the delete
        // button.
        assertEquals(-delete.width, track.findViewById<View>(R.id.queueItemContent).left)
        assertTrue(adapter.hasMarkedForDelete.value!!)

        delete.performClick()
        // The deleted row is the one at index 1, the one that was swiped.
        assertEquals(listOf(1), deleted.map { it.index })
    }
}
