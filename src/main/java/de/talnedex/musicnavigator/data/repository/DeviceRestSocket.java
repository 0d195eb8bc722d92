package de.talnedex.musicnavigator.data.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The device's REST websocket: its text messages tell of changes on the device. Java, so that
 * isConnected() reads as deviceRestSocket.isConnected in Kotlin.
 */
public interface DeviceRestSocket {

    Completable start(String deviceIp);

    Completable close();

    /**
     * Synchronous, unlike start and close, which are Completables.
     */
    boolean isConnected();

    /**
     * Messages come as raw text strings.
     */
    Observable<String> messages();
}
