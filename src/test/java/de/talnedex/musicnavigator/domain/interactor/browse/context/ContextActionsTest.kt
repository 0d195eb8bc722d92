/*
 * Runs context actions against LocalPlayer, PlaylistRepository and StringTranslation proxies that
 * note each call in calls as its method name and arguments. Translations answer with the
 * StringId's enum name, so message texts are compared as those names. The cases cover adding a
 * track next through a progress message, adding a container next through PreloadQueue, and
 * creating a playlist after a name prompt.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionReplyCompleted
import de.talnedex.musicnavigator.domain.model.ContextActionReplyInput
import de.talnedex.musicnavigator.domain.model.ContextActionReplyProgress
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.model.QueueAdditionType
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.list
import de.talnedex.musicnavigator.domain.row
import de.talnedex.musicnavigator.domain.stub

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import org.junit.Assert.assertEquals
import org.junit.Test

class ContextActionsTest {

    private val calls = mutableListOf<String>()
    private val translation = stub<StringTranslation> { _, args -> (args[0] as StringTranslation.StringId).name }

    @Test
    fun addingNextShowsProgressWhoseActionAddsTheTrackAfterTheCurrentOne() {
        // Row lists in the arguments are written as their indices and other values by toString, so
        // a call reads like "addQueueRows [7], 4, null".
        val player = stub<LocalPlayer> { name, args ->
            calls.add("$name ${args.joinToString { (it as? List<*>)?.map { r -> (r as BrowseRow).index }?.toString() ?: "$it" }}")
            // getAddPosition answers position 4, and every other player call completes at once.
            if (name == "getAddPosition") Single.just(4) else Completable.complete()
        }
        val addNext = AddToQueueNext(translation, PreloadQueue(player))
        val track = row(7)

        // The progress reply carries a message whose single action is then executed to do the
        // actual add.
        val progress = addNext.getProgressReply(addNext.getAction(track), track).blockingGet() as ContextActionReplyProgress
        assertEquals("ADDING_TO_QUEUE", progress.message.text)
        // Executing that action is what reaches the player; getProgressReply itself notes no call.
        val reply = addNext.execute(progress.message.actions.single(), track).blockingGet()

        assertEquals(ContextActionReplyCompleted("ADDED_TO_QUEUE"), reply)
        // The position from getAddPosition, which is 4, is passed on to addQueueRows together with
        // the track.
        assertEquals(listOf("getAddPosition ${QueueAdditionType.AFTER_CURRENT}, null", "addQueueRows [7], 4, null"), calls)
    }

    @Test
    fun aFolderAddedNextPutsItsTracksRightAfterTheCurrentOne_notAfterItsSubfolders() {
        val player = stub<LocalPlayer> { name, args ->
            calls.add("$name ${args.joinToString { (it as? List<*>)?.map { r -> (r as BrowseRow).index }?.toString() ?: "$it" }}")
            if (name == "getAddPosition") Single.just(4) else Completable.complete()
        }
        // Two containers come first, then two tracks, with indices 0 to 3.
        val folder = listOf(row(0, type = BrowseRowType.CONTAINER), row(1, type = BrowseRowType.CONTAINER), row(2), row(3))
        val preloadQueue = PreloadQueue(player).apply {
            // getBrowseList gives a list of the folder's size. Range reads return the matching
            // slice, with the end clamped to index 3.
            browseRepository = stub { name, args ->
                if (name == "getBrowseList") Flowable.just(list(folder.size))
                else Single.just(folder.slice(args[1] as Int..minOf(args[2] as Int, folder.size - 1)))
            }
        }

        // Row 5 is a container, so its contents are read through browseRepository before anything
        // is added.
        preloadQueue.addTrackToQueue(row(5, type = BrowseRowType.CONTAINER), QueueAdditionType.AFTER_CURRENT).blockingAwait()

        // Exactly one getAddPosition call and one addQueueRows call are expected, with rows 0 and
        // 1 given at position 4.
        assertEquals(listOf("getAddPosition ${QueueAdditionType.AFTER_CURRENT}, null", "addQueueRows [0, 1], 4, null"), calls)
    }

    @Test
    fun newPlaylistAsksForAName_thenCreatesIt() {
        // Every call is noted with its single argument and answers 3L.
        val playlists = stub<PlaylistRepository> { name, args -> calls.add("$name ${args.single()}"); Single.just(3L) }
        val create = CreateNewPlaylist(GetEnterNameMessage(translation), playlists)

        // The first execute, with the action for "playlist:", asks for a name instead of creating
        // anything.
        val input = create.execute(create.getAction("playlist:")).blockingGet() as ContextActionReplyInput
        assertEquals("ENTER_NAME", input.message.title)
        // The OK action is the one that will carry the entered name.
        val ok = input.message.actions.first { it.type == ContextActionType.OK }

        // The name is put into the action's value as the user's input would fill it. Only this
        // second execute calls createPlaylist, and its reply closes the menu.
        assertEquals(ContextActionReplyClose(), create.execute(ok.copy(value = "Jazz")).blockingGet())
        assertEquals(listOf("createPlaylist Jazz"), calls)
    }
}
