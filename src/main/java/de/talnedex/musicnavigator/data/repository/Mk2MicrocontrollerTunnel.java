package de.talnedex.musicnavigator.data.repository;

import de.talnedex.musicnavigator.data.model.remoteControl.LineInfoEntity;
import de.talnedex.musicnavigator.data.model.remoteControl.LineStatusEntity;
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteButtonEntity;
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsScrollEntity;
import de.talnedex.musicnavigator.data.model.remoteControl.SettingItemTunnel;
import de.talnedex.musicnavigator.data.model.remoteControl.SettingsStatusTunnel;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The mk2 microcontroller tunnel: adds the device MAC, the remote-control buttons, the remote
 * display lines and the remote settings menu. Java, like MicrocontrollerTunnel, so that its getters
 * read as properties (tunnel.settingsHeader) in Kotlin.
 */
public interface Mk2MicrocontrollerTunnel extends MicrocontrollerTunnel {

    /**
     * Streams of the remote display and the settings menu, one Flowable per field.
     */
    Flowable<String> getMac();

    Completable sendRemoteButton(RemoteButtonEntity button);

    Flowable<LineStatusEntity> getLineStatus();

    Flowable<LineInfoEntity> getLine0();

    Flowable<LineInfoEntity> getLine1();

    Flowable<LineInfoEntity> getLine2();

    Flowable<SettingsStatusTunnel> getSettingsStatus();

    Flowable<String> getSettingsHeader();

    Flowable<Integer> getSettingsMaxItems();

    Flowable<Integer> getSettingsCurrentItem();

    Flowable<RemoteSettingsScrollEntity> getSettingsScroll();

    Flowable<SettingItemTunnel> getSettingsItems();

    /**
     * Synchronous and returns nothing, unlike the other calls of this tunnel.
     */
    void setPowerPlantEnabled(boolean value);
}
