/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the HTTP client through which jUPnP fetches device and service descriptions and sends
 * SOAP actions, on HttpURLConnection (jUPnP's own client needs Jetty, which isn't served here).
 */
package org.fourthline.cling.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.transport.spi.AbstractStreamClient;
import org.jupnp.transport.spi.AbstractStreamClientConfiguration;
import org.jupnp.transport.spi.StreamClientConfiguration;

/**
 * Carries jUPnP's HTTP requests over HttpURLConnection. createRequest opens the connection with
 * the message's method, timeouts and headers and does not follow redirects. The callable made for
 * it writes any body, then builds the response from status, headers and body. abort disconnects.
 */
class URLConnectionStreamClient extends AbstractStreamClient<StreamClientConfiguration, HttpURLConnection> {

    private final StreamClientConfiguration configuration;

    URLConnectionStreamClient(ExecutorService executorService) {
        configuration = new AbstractStreamClientConfiguration(executorService) {
        };
    }

    @Override
    public StreamClientConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    protected HttpURLConnection createRequest(StreamRequestMessage requestMessage) {
        try {
            HttpURLConnection connection = (HttpURLConnection) requestMessage.getUri().toURL().openConnection();
            connection.setRequestMethod(requestMessage.getOperation().getHttpMethodName());
            connection.setConnectTimeout(configuration.getTimeoutSeconds() * 1000);
            connection.setReadTimeout(configuration.getTimeoutSeconds() * 1000);
            connection.setInstanceFollowRedirects(false);
            for (Map.Entry<String, List<String>> header : requestMessage.getHeaders().entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            return connection;
        } catch (IOException e) {
            throw new IllegalStateException("Can't open " + requestMessage.getUri(), e);
        }
    }

    @Override
    protected Callable<StreamResponseMessage> createCallable(final StreamRequestMessage requestMessage,
                                                             final HttpURLConnection connection) {
        return new Callable<StreamResponseMessage>() {
            @Override
            public StreamResponseMessage call() throws Exception {
                if (requestMessage.hasBody()) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(requestMessage.getBodyBytes());
                    }
                }
                int status = connection.getResponseCode();
                StreamResponseMessage response = new StreamResponseMessage(
                        new UpnpResponse(status, connection.getResponseMessage()));
                response.setHeaders(new UpnpHeaders(connection.getHeaderFields()));
                // For statuses of 400 and up getInputStream throws, so the body comes from the
                // error stream, which can be null; read then returns no bytes.
                byte[] body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                if (body.length > 0) {
                    if (response.isContentTypeMissingOrText()) {
                        response.setBodyCharacters(body);
                    } else {
                        response.setBody(UpnpMessage.BodyType.BYTES, body);
                    }
                }
                return response;
            }
        };
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        return bytes.toByteArray();
    }

    @Override
    protected void abort(HttpURLConnection connection) {
        connection.disconnect();
    }

    @Override
    protected boolean logExecutionException(Throwable t) {
        return false;
    }

    @Override
    public void stop() {
    }
}
