/*
 * Low-level probe of a URL that reports reachability as a HeartBeat; SocketConnectionImpl probes
 * by TCP socket or by HTTP request.
 */
package com.lordara.iam.loadbalancer.server;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public interface ConnectionImpl {
    public HeartBeat rawConnect(String url) throws MalformedURLException, UnknownHostException;
    public HeartBeat rawHttpConnect(String url) throws MalformedURLException, UnknownHostException;
}
