/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a music track with its artist and album.
 */
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.PersonWithRole;

public class MusicTrack extends Item {

    private final org.jupnp.support.model.item.MusicTrack track;

    public MusicTrack(org.jupnp.support.model.item.MusicTrack track) {
        super(track);
        this.track = track;
    }

    /** The first artist, or null. */
    public PersonWithRole getFirstArtist() {
        org.jupnp.support.model.PersonWithRole artist = track.getFirstArtist();
        return artist != null ? new PersonWithRole(artist) : null;
    }

    public String getAlbum() {
        return track.getAlbum();
    }
}
