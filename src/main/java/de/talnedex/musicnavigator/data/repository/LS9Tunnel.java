package de.talnedex.musicnavigator.data.repository;

import de.talnedex.musicnavigator.data.model.BrowseRowEntity;
import de.talnedex.musicnavigator.data.model.tunnel.LS9ListEntity;
import de.talnedex.musicnavigator.data.model.tunnel.LS9ScrollDirection;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The LS9 browse tunnel of the USB source: connect, select a row, scroll, go back and the browse
 * lists the device sends. Java, so that getBrowse() reads as ls9Tunnel.browse in Kotlin.
 */
public interface LS9Tunnel extends AdditionalTunnel {

    /**
     * Connecting is separate from setup, which only receives the address.
     */
    Completable connect();

    boolean isConnected();

    Completable selectItem(BrowseRowEntity row);

    Completable scroll(LS9ScrollDirection direction);

    Completable back();

    /**
     * Browse lists arrive here, not as replies to selectItem, scroll or back, which only complete
     * or fail.
     */
    Flowable<LS9ListEntity> getBrowse();
}
