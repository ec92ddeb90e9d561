/*
 * Drives LoadBalancer lookups over packs that a real check round stores, with the active-standby
 * strategy and round robin set in the constructor; each test gets a fresh storage and balancer. It
 * checks that a lookup returns the algorithm's pick among the strategy's candidates, and that
 * lookup throws NoRunningServerException both before any pack is stored and when no server is up.
 */
package com.lordara.iam.loadbalancer.server;

import static com.lordara.iam.loadbalancer.Fixtures.*;
import static org.junit.Assert.*;

import com.lordara.iam.loadbalancer.algorithm.ActiveStandbyStrategy;
import com.lordara.iam.loadbalancer.algorithm.HashAlgorithm;
import com.lordara.iam.loadbalancer.algorithm.IpHashFunction;
import com.lordara.iam.loadbalancer.algorithm.RoundRobinAlgorithm;
import com.lordara.iam.loadbalancer.health.LimitedHeartBeatStorage;
import com.lordara.iam.loadbalancer.health.PeriodicHealthChecker;

import java.net.ServerSocket;

import org.junit.Test;

public class LoadBalancerTest {
    private final LimitedHeartBeatStorage storage = new LimitedHeartBeatStorage(10);
    private final LoadBalancer balancer = new LoadBalancer(storage);

    public LoadBalancerTest() {
        balancer.setFailOverStrategy(new ActiveStandbyStrategy());
        balancer.setLoadBalancingAlgorithm(new RoundRobinAlgorithm());
    }

    @Test
    public void lookupReturnsTheAlgorithmsPickAmongTheStrategysCandidates() throws Exception {
        ServerSocket first = listen();
        ServerSocket second = listen();
        ServerSocket spare = listen();
        Cluster cluster = new Cluster();
        cluster.add(active(url(first)));
        cluster.add(active(closedUrl()));
        cluster.add(active(url(second)));
        // The closed active drops out and the listening standby is no candidate while actives are
        // up, leaving first and second.
        cluster.add(standby(url(spare)));
        PeriodicHealthChecker checker = new PeriodicHealthChecker(cluster, PeriodicHealthChecker.BASIC_PERIOD);
        try {
            checker.setHeartBeatStorage(storage);
            // Round robin starts at the second candidate, then wraps to the first.
            assertEquals(url(second), balancer.lookup());
            assertEquals(url(first), balancer.lookup());

            balancer.setLoadBalancingAlgorithm(new HashAlgorithm(new IpHashFunction()));
            // Last digit 4 gives 4 mod 2 = 0, the first candidate; last digit 1 gives 1 mod 2 = 1,
            // the second.
            assertEquals(url(first), balancer.lookup(request("127.0.0.4")));
            assertEquals(url(second), balancer.lookup(request("127.0.0.1")));
        } finally {
            checker.stop();
            first.close();
            second.close();
            spare.close();
        }
    }

    @Test
    public void lookupFailsBeforeTheFirstCheckAndWhenNoCandidateIsUp() throws Exception {
        try {
            // Nothing is stored yet, so the placeholder pack's throw comes out of lookup.
            balancer.lookup();
            fail("looked up before the first check");
        } catch (NoRunningServerException expected) {
        }

        Cluster cluster = new Cluster();
        cluster.add(active(closedUrl()));
        cluster.add(standby(closedUrl()));
        PeriodicHealthChecker checker = new PeriodicHealthChecker(cluster, PeriodicHealthChecker.BASIC_PERIOD);
        try {
            checker.setHeartBeatStorage(storage);
            // Both servers are down, so active-standby leaves no candidate.
            balancer.lookup();
            fail("looked up with no server up");
        } catch (NoRunningServerException expected) {
        } finally {
            checker.stop();
        }
    }
}
