/*
 * Picks a server by hashing a caller-supplied key with the injected HashFunction and reducing the
 * hash modulo the list size; only the two-argument form works.
 */
package com.lordara.iam.loadbalancer.algorithm;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.util.List;

public class HashAlgorithm extends LoadBalancingAlgorithm{
	private HashFunction hf;
	
	public HashAlgorithm(HashFunction hf){
		this.hf = hf;
	}
	
	public HeartBeat compute(List heartBeats) {
		throw new IllegalArgumentException("HashAlgorithm은 두 개의 파라미터를 필요로 합니다");
	}
	
	public HeartBeat compute(List heartBeats, Object key){
		int hashValue = hf.generate(key);
		// For example, a hash of 10 over three servers selects index 1.
		return (HeartBeat)heartBeats.get(hashValue % heartBeats.size()); 
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: HashAlgorithm.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
