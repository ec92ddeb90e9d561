package com.lordara.iam.loadbalancer;

import com.lordara.iam.loadbalancer.algorithm.ActiveStandbyStrategy;
import com.lordara.iam.loadbalancer.algorithm.RoundRobinAlgorithm;
import com.lordara.iam.loadbalancer.health.LimitedHeartBeatStorage;
import com.lordara.iam.loadbalancer.health.PeriodicHealthChecker;
import com.lordara.iam.loadbalancer.server.ActiveServer;
import com.lordara.iam.loadbalancer.server.Cluster;
import com.lordara.iam.loadbalancer.server.LoadBalancer;
import com.lordara.iam.loadbalancer.server.SimpleConnection;
import com.lordara.iam.loadbalancer.server.SocketConnectionImpl;
import com.lordara.iam.loadbalancer.server.StandbyServer;

/**
 * What a calling web application does: the URLs before the word "standby" are active servers,
 * those after it standby servers; the cluster is checked periodically and four lookups are printed.
 */
public class Example {
    public static void main(String[] args) {
        Cluster cluster = new Cluster();
        // Flips once at the word "standby"; every later argument becomes a standby server, every
        // earlier one an active server.
        boolean standby = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("standby"))
                standby = true;
            else if (standby)
                cluster.add(new StandbyServer(args[i], new SimpleConnection(new SocketConnectionImpl())));
            else
                cluster.add(new ActiveServer(args[i], new SimpleConnection(new SocketConnectionImpl())));
        }

        // Keeps at most ten packs; a store into a full storage first empties it.
        LimitedHeartBeatStorage storage = new LimitedHeartBeatStorage(10);
        // The lookups below need setHeartBeatStorage to store the first round before it returns,
        // since a lookup before any round throws NoRunningServerException.
        PeriodicHealthChecker checker = new PeriodicHealthChecker(cluster, PeriodicHealthChecker.BASIC_PERIOD);
        try {
            checker.setHeartBeatStorage(storage);
            LoadBalancer balancer = new LoadBalancer(storage);
            balancer.setFailOverStrategy(new ActiveStandbyStrategy());
            balancer.setLoadBalancingAlgorithm(new RoundRobinAlgorithm());
            for (int i = 0; i < 4; i++)
                System.out.println(balancer.lookup());
        } finally {
            // The checker's Timer thread would otherwise keep the program alive.
            checker.stop();
        }
    }
}
