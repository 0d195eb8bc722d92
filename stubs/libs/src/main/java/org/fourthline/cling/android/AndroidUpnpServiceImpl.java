/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the Android service that runs the UPnP stack (jUPnP's UpnpServiceImpl) while bound,
 * its binder being the AndroidUpnpService. Subclasses may give another configuration.
 */
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;
import org.jupnp.UpnpServiceImpl;

public class AndroidUpnpServiceImpl extends Service {

    protected org.jupnp.UpnpService upnpService;
    protected Binder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        // A plain jUPnP router here; Cling's service builds an AndroidRouter that follows the
        // device's network connectivity.
        upnpService = new UpnpServiceImpl(createConfiguration());
        upnpService.startup();
        binder = new Binder(upnpService);
    }

    protected AndroidUpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }

    protected static class Binder extends android.os.Binder implements AndroidUpnpService {

        private final Registry registry;
        private final ControlPoint controlPoint;

        public Binder(org.jupnp.UpnpService upnpService) {
            registry = new Registry(upnpService.getRegistry());
            controlPoint = new ControlPoint(upnpService.getControlPoint());
        }

        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }
}
