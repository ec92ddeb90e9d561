/*
 * Runs one real socket check round over loopback servers to build each heartbeat pack, then checks
 * what each failover strategy passes on: active-active gives only the regular actives, while
 * active-standby gives those too but falls back to the regular standbys when no active is up.
 */
package com.lordara.iam.loadbalancer.algorithm;

import static com.lordara.iam.loadbalancer.Fixtures.*;
import static org.junit.Assert.*;

import com.lordara.iam.loadbalancer.health.HeartBeatPack;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class FailOverStrategyTest {
    @Test
    public void standbyServersServeOnlyUnderActiveStandbyWhenNoActiveIsUp() throws Exception {
        ServerSocket activeUp = listen();
        ServerSocket standbyUp = listen();
        try {
            // The first pack has a regular active, an irregular active and a regular standby; the
            // second has no regular active, the case that splits the two strategies.
            HeartBeatPack activesUp = checkOnce(active(url(activeUp)), active(closedUrl()), standby(url(standbyUp)));
            HeartBeatPack activesDown = checkOnce(active(closedUrl()), standby(url(standbyUp)));

            FailOverStrategy activeActive = new ActiveActiveStrategy();
            assertEquals(Arrays.asList(url(activeUp)), urls(activeActive.operate(activesUp)));
            assertEquals(Collections.EMPTY_LIST, activeActive.operate(activesDown));

            FailOverStrategy activeStandby = new ActiveStandbyStrategy();
            assertEquals(Arrays.asList(url(activeUp)), urls(activeStandby.operate(activesUp)));
            assertEquals(Arrays.asList(url(standbyUp)), urls(activeStandby.operate(activesDown)));
        } finally {
            activeUp.close();
            standbyUp.close();
        }
    }
}
