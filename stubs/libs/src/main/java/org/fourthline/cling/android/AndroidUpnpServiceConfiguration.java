/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: how AndroidUpnpServiceImpl sets up jUPnP for a control point. It fetches descriptions
 * and sends actions over HttpURLConnection and serves no devices of its own. Given a search address,
 * it keeps to the loopback interface and sends the SSDP messages meant for the multicast group to
 * that address instead, so that it finds devices answering on this machine only.
 */
package org.fourthline.cling.android;

import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.DatagramIOConfigurationImpl;
import org.jupnp.transport.impl.DatagramIOImpl;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.DatagramIO;
import org.jupnp.transport.spi.MulticastReceiver;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {

    private final InetSocketAddress searchAddress;

    /** Every network interface; searches go to the UPnP multicast group. */
    public AndroidUpnpServiceConfiguration() {
        super(0, 0, false);
        searchAddress = null;
    }

    /** Only the loopback interface; searches go to searchAddress, given as "host:port". */
    public AndroidUpnpServiceConfiguration(String searchAddress) {
        super(0, 0, false);
        int colon = searchAddress.lastIndexOf(':');
        this.searchAddress = new InetSocketAddress(
                searchAddress.substring(0, colon), Integer.parseInt(searchAddress.substring(colon + 1)));
    }

    public InetSocketAddress getSearchAddress() {
        return searchAddress;
    }

    @Override
    public StreamClient createStreamClient() {
        return new URLConnectionStreamClient(getSyncProtocolExecutorService());
    }

    @Override
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        // No stream server in this stub, unlike Cling's Android configuration, which gives a Jetty
        // servlet server on the stream listen port.
        return null;
    }

    @Override
    public MulticastReceiver createMulticastReceiver(NetworkAddressFactory networkAddressFactory) {
        return searchAddress == null ? super.createMulticastReceiver(networkAddressFactory) : null;
    }

    @Override
    public DatagramIO createDatagramIO(NetworkAddressFactory networkAddressFactory) {
        if (searchAddress == null) {
            return super.createDatagramIO(networkAddressFactory);
        }
        return new DatagramIOImpl(new DatagramIOConfigurationImpl()) {
            @Override
            public synchronized void send(DatagramPacket datagram) {
                if (datagram.getAddress().isMulticastAddress()) {
                    datagram.setSocketAddress(searchAddress);
                }
                super.send(datagram);
            }
        };
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        if (searchAddress == null) {
            return super.createNetworkAddressFactory(streamListenPort, multicastResponsePort);
        }
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface networkInterface) throws Exception {
                return networkInterface.isUp() && networkInterface.isLoopback();
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface networkInterface, InetAddress address) {
                return address instanceof Inet4Address && address.isLoopbackAddress();
            }
        };
    }
}
