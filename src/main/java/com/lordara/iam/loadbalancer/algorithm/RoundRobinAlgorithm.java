/*
 * Cycles through the list one server per call, with the index shared by all callers under the
 * instance lock.
 */
package com.lordara.iam.loadbalancer.algorithm;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.util.List;

public class RoundRobinAlgorithm extends LoadBalancingAlgorithm{
	private int index;
	
	public synchronized  HeartBeat compute(List heartBeats) {
		// Starting from 0, three servers give 1, 2, 0, 1 and so on; an index past the end of a
		// shrunken list also resets to 0.
		if(index >= heartBeats.size() - 1)
			index = 0;
		else
			index++;
		
		return (HeartBeat)heartBeats.get(index);
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: RoundRobinAlgorithm.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
