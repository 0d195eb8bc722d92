package de.talnedex.musicnavigator.data.repository;

import de.talnedex.musicnavigator.domain.model.PlaySource;
import de.talnedex.musicnavigator.domain.model.play.PlayControl;
import de.talnedex.musicnavigator.domain.model.play.PlayInfo;
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata;
import de.talnedex.musicnavigator.domain.model.play.PlayState;
import de.talnedex.musicnavigator.domain.model.play.TrackTime;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * What the play screen shows and controls for one play source of the device. Java, so that
 * isLocal() reads as playbackSource.isLocal in Kotlin.
 */
public abstract class PlaybackSource {

    /**
     * Fixed for the object's life, so a different source needs a new PlaybackSource.
     */
    private final PlaySource source;

    public PlaybackSource(PlaySource source) {
        this.source = source;
    }

    /**
     * final, so no subclass can report a source other than the one it was built with.
     */
    public final PlaySource getSource() {
        return source;
    }

    public abstract Flowable<PlayInfo> getPlayInfo();

    public abstract Flowable<PlayState> getPlayState();

    public abstract Flowable<PlayMetadata> getMetadata();

    /**
     * A stream, so the set of controls can change while the play screen is shown.
     */
    public abstract Flowable<java.util.List<PlayControl>> getAvailableControls();

    public abstract Flowable<TrackTime> getTrackTime();

    public abstract Flowable<Integer> getCurrentPlayQueueIndex();

    /**
     * One Completable per control, so errors must be handled by the caller.
     */
    public abstract Completable invokeControlAction(PlayControl control);

    public abstract Completable seekToTime(int time);

    /**
     * A source without a queue has no queue duration: -1 hides it on the play screen.
     */
    public Flowable<Long> getQueueDuration() {
        return Flowable.just(-1L);
    }

    /**
     * Only the local queue sources know a stopped state of their own.
     */
    public Flowable<Boolean> getStoppedState() {
        return Flowable.just(false);
    }

    /**
     * True for the sources that play the app's local queue.
     */
    public boolean isLocal() {
        return false;
    }
}
