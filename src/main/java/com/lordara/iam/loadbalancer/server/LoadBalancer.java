/*
 * Picks a server URL: the latest heartbeat pack from storage goes through the fail-over strategy,
 * then the balancing algorithm, whose result supplies the URL.
 */
package com.lordara.iam.loadbalancer.server;

import com.lordara.iam.loadbalancer.algorithm.FailOverStrategy;
import com.lordara.iam.loadbalancer.algorithm.LoadBalancingAlgorithm;
import com.lordara.iam.loadbalancer.health.HeartBeatStorage;

public class LoadBalancer {
    private FailOverStrategy strategy;
    private LoadBalancingAlgorithm algorithm;
    private HeartBeatStorage storage;

    public LoadBalancer(HeartBeatStorage storage) {
        this.storage = storage;
    }

    public void setFailOverStrategy(FailOverStrategy strategy) {
        this.strategy = strategy;
    }

    public void setLoadBalancingAlgorithm(LoadBalancingAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Both setters must be called first; a missing strategy or algorithm makes this throw
     * NullPointerException.
     */
    public final String lookup() {
        return algorithm.process(strategy.operate(storage.getMostRecentHeartBeatPack())).getUrl();
    }

    /**
     * Same chain, but the extra object is passed to the algorithm.
     */
    public final String lookup(Object o) {
        return algorithm.process(strategy.operate(storage.getMostRecentHeartBeatPack()), o).getUrl();
    }
    public static void main(String[] args) {
        System.out.println("$Id: LoadBalancer.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
