/*
 * Probes a server by opening and closing a TCP socket or by sending an HTTP request, and returns a
 * HeartBeat of the url and a success flag; probe failures are logged, not thrown.
 */
package com.lordara.iam.loadbalancer.server;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class SocketConnectionImpl implements ConnectionImpl {
    private static final Logger logger = Logger.getLogger(SocketConnectionImpl.class);
 
    public HeartBeat rawConnect(String url) throws MalformedURLException, UnknownHostException {
        boolean isSuccess = false;
        // Built outside the try, so a malformed url throws MalformedURLException to the caller
        // instead of yielding a failed heartbeat.
        URL urlObj = new URL(url);
        String host = urlObj.getHost();
        // No explicit port falls back to 80: a URL without a port probes 80, while one naming port
        // 8080 probes 8080.
        int port = urlObj.getPort() == -1 ? 80 : urlObj.getPort();
        

        Socket socket = null;
        try {
            // Success means only that the TCP connect succeeded; an unknown host is an IOException
            // here and so gives a failed heartbeat.
            socket = new Socket(host, port);
            socket.setSoTimeout(60000);
            socket.setSoLinger(true, 30);
            socket.close();
            isSuccess = true;
        } catch (IOException ioe) {
            logger.warn("", ioe);
            isSuccess = false;
        } finally {
            // Closes the socket only if an exception struck after it was opened but before the
            // close above.
            if (socket != null && !socket.isClosed()) {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }

        return new HeartBeat(url, isSuccess);
    }

    public HeartBeat rawHttpConnect(String url) throws MalformedURLException, UnknownHostException {
        boolean isSuccess = false;
        int responseCode = 0;
        HttpURLConnection aHttpURLConnection = null;

        try {
            // Unlike rawConnect, a malformed url is caught below and reported as a failed
            // heartbeat.
            URL aURL = new URL(url);
            // A server that does not connect or answer within 60 seconds counts as down.
            aHttpURLConnection = (HttpURLConnection) aURL.openConnection();
            aHttpURLConnection.setConnectTimeout(60000);
            aHttpURLConnection.setReadTimeout(60000);
            responseCode = aHttpURLConnection.getResponseCode();

            // Any 2xx response counts as a successful connection
            if((responseCode >= 200) && (responseCode < 300)) isSuccess = true;
            else isSuccess = false;
        } catch (Exception e) {
            logger.warn("", e);
            isSuccess = false;
        } finally {
            if (aHttpURLConnection != null) aHttpURLConnection.disconnect();
        }

        return new HeartBeat(url, isSuccess);
    }

    public static void main(String[] args) {
        System.out.println("$Id: SocketConnectionImpl.java,v 1.3 2007/12/11 05:25:15 devuser Exp $");
    }
}
