/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the stack's configuration, of which the app reads the SOAP processor.
 */
package org.fourthline.cling;

import org.fourthline.cling.transport.spi.SOAPActionProcessor;

public class UpnpServiceConfiguration {

    private final org.jupnp.UpnpServiceConfiguration configuration;

    public UpnpServiceConfiguration(org.jupnp.UpnpServiceConfiguration configuration) {
        this.configuration = configuration;
    }

    public SOAPActionProcessor getSoapActionProcessor() {
        return new SOAPActionProcessor(configuration.getSoapActionProcessor());
    }
}
