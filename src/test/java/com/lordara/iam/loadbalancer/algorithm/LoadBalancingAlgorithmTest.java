/*
 * Calls each load-balancing algorithm directly on three regular heartbeats, checking round-robin
 * order, that random picks stay in the list, which server an IP hash picks, and that a key of the
 * wrong kind is refused.
 */
package com.lordara.iam.loadbalancer.algorithm;

import static com.lordara.iam.loadbalancer.Fixtures.request;
import static org.junit.Assert.*;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LoadBalancingAlgorithmTest {
    private final List servers = Arrays.asList(new HeartBeat("a", true), new HeartBeat("b", true),
            new HeartBeat("c", true));

    @Test
    public void roundRobinStartsAtTheSecondAndWrapsAlsoWhenTheListShrinks() {
        RoundRobinAlgorithm roundRobin = new RoundRobinAlgorithm();
        String picks = "";
        for (int i = 0; i < 5; i++)
            picks += roundRobin.process(servers).getUrl();
        // The picks run through indexes 1, 2, 0, 1, 2; the sixth call, on a two-element sublist,
        // gives the first element.
        assertEquals("bcabc", picks);
        assertEquals("a", roundRobin.process(servers.subList(0, 2)).getUrl());
    }

    @Test
    public void randomStaysWithinTheList() {
        RandomAlgorithm random = new RandomAlgorithm();
        for (int i = 0; i < 100; i++)
            assertTrue(servers.contains(random.process(servers)));
    }

    @Test
    public void hashTakesTheLastDigitOfTheClientIpModuloTheListSize() {
        HashAlgorithm hash = new HashAlgorithm(new IpHashFunction());
        // Last digit 5 gives 5 mod 3 = 2, so c; in the IPv6 form the trailing a must count as ten
        // for 10 mod 3 = 1 to give b.
        assertSame(servers.get(2), hash.process(servers, request("127.0.0.5")));
        assertSame(servers.get(1), hash.process(servers, request("::ffff:7f00:a")));
    }

    @Test
    public void keysMustSuitTheAlgorithm() {
        final HashAlgorithm hash = new HashAlgorithm(new IpHashFunction());
        Runnable[] misuses = {() -> hash.process(servers), () -> new RoundRobinAlgorithm().process(servers, request("127.0.0.5")),
                () -> hash.process(servers, "127.0.0.5")};
        for (int i = 0; i < misuses.length; i++) {
            try {
                misuses[i].run();
                // fail throws an AssertionError, which the catch below does not take, so an
                // accepted misuse ends the test.
                fail("misuse " + i + " was accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
