/*
 * Picks a server uniformly at random; process rejects an empty list first, so nextInt never
 * receives zero.
 */
package com.lordara.iam.loadbalancer.algorithm;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.util.List;
import java.util.Random;

public class RandomAlgorithm extends LoadBalancingAlgorithm{
	private Random random = new Random();
	
	public HeartBeat compute(List heartBeats) {
		return (HeartBeat)heartBeats.get(random.nextInt(heartBeats.size()));
	}
	
	public static void main(String[] args){
		
	}
}
