package com.lordara.iam.loadbalancer;

import com.lordara.iam.loadbalancer.health.HeartBeat;
import com.lordara.iam.loadbalancer.health.HeartBeatPack;
import com.lordara.iam.loadbalancer.health.LimitedHeartBeatStorage;
import com.lordara.iam.loadbalancer.health.PeriodicHealthChecker;
import com.lordara.iam.loadbalancer.server.ActiveServer;
import com.lordara.iam.loadbalancer.server.Cluster;
import com.lordara.iam.loadbalancer.server.Server;
import com.lordara.iam.loadbalancer.server.SimpleConnection;
import com.lordara.iam.loadbalancer.server.SocketConnectionImpl;
import com.lordara.iam.loadbalancer.server.StandbyServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Test helpers: servers on loopback ports that the system picks, joined as a caller joins them.
 */
public class Fixtures {
    /**
     * Port 0 lets the system pick a free port, so tests never collide on a fixed one; the socket
     * is bound to loopback only.
     */
    public static ServerSocket listen() throws IOException {
        return new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static String url(ServerSocket socket) {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** The URL of a loopback port that nothing listens on. */
    public static String closedUrl() throws IOException {
        // Binding and closing frees a port the system just handed out, so checks against it find
        // nothing listening, unless another process claims it in between.
        ServerSocket socket = listen();
        socket.close();
        return url(socket);
    }

    /** A started web server whose path "up" answers 200; any other path answers 404. */
    public static HttpServer web() throws IOException {
        // Port 0 picks a free port; backlog 0 takes the system default.
        HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        web.createContext("/up", exchange -> {
            // Length -1 means no response body, so closing the exchange completes the reply.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        web.start();
        return web;
    }

    public static String url(HttpServer web) {
        return "http://127.0.0.1:" + web.getAddress().getPort() + "/";
    }

    public static Server active(String url) {
        return new ActiveServer(url, new SimpleConnection(new SocketConnectionImpl()));
    }

    public static Server standby(String url) {
        return new StandbyServer(url, new SimpleConnection(new SocketConnectionImpl()));
    }

    /** The pack of one socket check round over the given servers. */
    public static HeartBeatPack checkOnce(Server... servers) {
        Cluster cluster = new Cluster();
        for (int i = 0; i < servers.length; i++)
            cluster.add(servers[i]);
        // setHeartBeatStorage runs the first round before returning, so the pack read next is that
        // round's; stop() in finally ends the Timer even if the read throws.
        LimitedHeartBeatStorage storage = new LimitedHeartBeatStorage(10);
        PeriodicHealthChecker checker = new PeriodicHealthChecker(cluster, PeriodicHealthChecker.BASIC_PERIOD);
        try {
            checker.setHeartBeatStorage(storage);
            return storage.getMostRecentHeartBeatPack();
        } finally {
            checker.stop();
        }
    }

    /** The URLs of a list of heartbeats, in order. */
    public static List urls(List heartBeats) {
        // The order follows the input, so assertions compare order as well as content.
        List urls = new ArrayList();
        for (Iterator iter = heartBeats.iterator(); iter.hasNext();)
            urls.add(((HeartBeat) iter.next()).getUrl());
        return urls;
    }

    /** The request a servlet container would hand in; it answers getRemoteAddr, all IpHashFunction calls. */
    public static HttpServletRequest request(String remoteAddr) {
        // Every method returns remoteAddr, so only methods returning String or Object may be
        // called; any other return type fails with ClassCastException.
        return (HttpServletRequest) Proxy.newProxyInstance(Fixtures.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, args) -> remoteAddr);
    }
}
