/*
 * Checks single probes of servers built as callers build them: a socket probe gives a beat
 * carrying the server's URL and type, regular only when the port listens, and refuses a URL
 * without a scheme; an HTTP probe counts 200 as regular and a 404, no answer or a closed port as
 * irregular.
 */
package com.lordara.iam.loadbalancer.server;

import static com.lordara.iam.loadbalancer.Fixtures.*;
import static org.junit.Assert.*;

import com.lordara.iam.loadbalancer.health.HeartBeat;
import com.sun.net.httpserver.HttpServer;

import java.net.MalformedURLException;
import java.net.ServerSocket;

import org.junit.Test;

public class ServerTest {
    @Test
    public void socketCheckGivesBeatsTypedByTheirServer() throws Exception {
        ServerSocket up = listen();
        try {
            HeartBeat beat = active(url(up)).connect();
            assertTrue(beat.isRegular());
            assertEquals(ServerType.ACTIVE, beat.getType());
            assertEquals(url(up), beat.getUrl());

            beat = standby(closedUrl()).connect();
            assertFalse(beat.isRegular());
            assertEquals(ServerType.STANDBY, beat.getType());

            try {
                active(url(up).substring("http://".length())).connect();
                fail("a URL with no scheme was checked");
            } catch (MalformedURLException expected) {
            }
        } finally {
            up.close();
        }
    }

    /**
     * The timeout bounds the test in case the probe of the silent socket never gives up on its
     * own.
     */
    @Test(timeout = 90000)
    public void httpCheckCountsOnly2xxAsRegular() throws Exception {
        HttpServer web = web();
        ServerSocket silent = listen();
        try {
            assertTrue(active(url(web) + "up").httpConnect().isRegular());
            assertFalse(active(url(web) + "missing").httpConnect().isRegular());
            // Accepts the connection but never answers.
            assertFalse(active(url(silent)).httpConnect().isRegular());
        } finally {
            web.stop(0);
            silent.close();
        }
        // A closed port gives an irregular beat rather than an exception.
        assertFalse(active(closedUrl()).httpConnect().isRegular());
    }
}
