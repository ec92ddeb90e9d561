/*
 * Runs the periodic health checker against loopback sockets, a local web server and a scripted
 * connection, reading each round's pack back from a limited storage. setHeartBeatStorage runs the
 * first round before it returns, so a test can read a full pack at once; later rounds come on the
 * checker's timer and are awaited by polling the storage. Each test gets a fresh cluster and
 * storage, and any checker it starts is stopped afterwards so its timer thread ends.
 */
package com.lordara.iam.loadbalancer.health;

import static com.lordara.iam.loadbalancer.Fixtures.*;
import static org.junit.Assert.*;

import com.lordara.iam.loadbalancer.server.ActiveServer;
import com.lordara.iam.loadbalancer.server.Cluster;
import com.lordara.iam.loadbalancer.server.ConnectionImpl;
import com.lordara.iam.loadbalancer.server.SimpleConnection;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;

public class PeriodicHealthCheckerTest {
    private final Cluster cluster = new Cluster();
    private final LimitedHeartBeatStorage storage = new LimitedHeartBeatStorage(10);
    private PeriodicHealthChecker checker;

    @After
    public void stopChecker() {
        if (checker != null)
            checker.stop();
    }

    @Test
    public void storesTheFirstRoundBeforeReturningAndLeavesMalformedUrlsOut() throws Exception {
        ServerSocket up = listen();
        ServerSocket spare = listen();
        String down = closedUrl();
        cluster.add(active(url(up)));
        cluster.add(active(down));
        // Dropping the scheme leaves a URL that connect refuses as malformed; such a server ends
        // up in none of the four lists.
        cluster.add(active(url(up).substring("http://".length())));
        cluster.add(standby(url(spare)));
        cluster.add(standby(down));
        checker = new PeriodicHealthChecker(cluster, PeriodicHealthChecker.BASIC_PERIOD);
        try {
            checker.setHeartBeatStorage(storage);
            HeartBeatPack pack = storage.getMostRecentHeartBeatPack();
            assertEquals(Arrays.asList(url(up)), urls(pack.getActiveRegulars()));
            // The one closed port serves as both an active and a standby server, so it is
            // irregular in each role.
            assertEquals(Arrays.asList(down), urls(pack.getActiveIrregulars()));
            assertEquals(Arrays.asList(url(spare)), urls(pack.getStandbyRegulars()));
            assertEquals(Arrays.asList(down), urls(pack.getStandbyIrregulars()));
        } finally {
            up.close();
            spare.close();
        }
    }

    @Test
    public void laterRoundsSeeAServerGoDownUntilStopped() throws Exception {
        ServerSocket up = listen();
        cluster.add(active(url(up)));
        checker = new PeriodicHealthChecker(cluster, 50);
        checker.setHeartBeatStorage(storage);
        assertEquals(1, storage.getMostRecentHeartBeatPack().getActiveRegulars().size());

        up.close();
        awaitRound(pack -> !pack.getActiveIrregulars().isEmpty());

        checker.stop();
        // The first sleep lets a round already under way finish storing; the pack then held must
        // still be the most recent 250 ms, five periods, later.
        Thread.sleep(100);
        HeartBeatPack last = storage.getMostRecentHeartBeatPack();
        Thread.sleep(250);
        assertSame("a round ran after stop()", last, storage.getMostRecentHeartBeatPack());
    }

    @Test
    public void aRoundThatThrowsLeavesLaterRoundsRunning() throws Exception {
        final int[] probes = {0};
        // Scripted probes: the first finds the server irregular, the second throws, and every
        // later one finds it regular, so a regular active appears only if the timer keeps running
        // after the failing round.
        cluster.add(new ActiveServer("http://127.0.0.1/", new SimpleConnection(new ConnectionImpl() {
            public HeartBeat rawConnect(String url) {
                if (++probes[0] == 2)
                    throw new IllegalStateException("the second probe fails");
                return new HeartBeat(url, probes[0] > 2);
            }

            public HeartBeat rawHttpConnect(String url) {
                // The two-argument checker must probe through rawConnect for this test to pass,
                // since HTTP probes would all throw.
                throw new UnsupportedOperationException();
            }
        })));
        checker = new PeriodicHealthChecker(cluster, 50);
        checker.setHeartBeatStorage(storage);
        awaitRound(pack -> !pack.getActiveRegulars().isEmpty());
    }

    @Test
    public void httpModeChecksByHttpStatus() throws Exception {
        HttpServer web = web();
        cluster.add(active(url(web) + "up"));
        cluster.add(active(url(web) + "missing"));
        cluster.add(standby(url(web) + "up"));
        // Passing false makes the HTTP answer decide: /missing gets 404 and is irregular although
        // its port is open.
        checker = new PeriodicHealthChecker(cluster, 50, false);
        try {
            checker.setHeartBeatStorage(storage);
            final HeartBeatPack first = storage.getMostRecentHeartBeatPack();
            // The first round and the next one stored after it must give the same split.
            HeartBeatPack[] rounds = {first, awaitRound(pack -> pack != first)};
            for (int i = 0; i < rounds.length; i++) {
                assertEquals(Arrays.asList(url(web) + "up"), urls(rounds[i].getActiveRegulars()));
                assertEquals(Arrays.asList(url(web) + "missing"), urls(rounds[i].getActiveIrregulars()));
                assertEquals(Arrays.asList(url(web) + "up"), urls(rounds[i].getStandbyRegulars()));
                assertEquals(Collections.EMPTY_LIST, rounds[i].getStandbyIrregulars());
            }
        } finally {
            web.stop(0);
        }
    }

    /** Polls the storage until a round stores a pack that passes the test. */
    private HeartBeatPack awaitRound(Predicate<HeartBeatPack> seen) throws InterruptedException {
        // Each poll waits 20 ms; after five seconds with no matching pack the assert fails the
        // test.
        long deadline = System.currentTimeMillis() + 5000;
        HeartBeatPack pack;
        while (!seen.test(pack = storage.getMostRecentHeartBeatPack())) {
            assertTrue("no later round came", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        return pack;
    }
}
