/*
 * Base for server selection: each process overload rejects an empty list with
 * NoRunningServerException, then delegates to the matching compute, which a subclass overrides for
 * the keyless or keyed form.
 */
package com.lordara.iam.loadbalancer.algorithm;

import com.lordara.iam.loadbalancer.health.HeartBeat;
import com.lordara.iam.loadbalancer.server.NoRunningServerException;

import java.util.List;

public abstract class LoadBalancingAlgorithm {
	public HeartBeat process(List heartBeats){
		if(heartBeats.size() == 0)
			throw new NoRunningServerException("현재 접근 가능한 서버가 없습니다.");
		return compute(heartBeats);
	}
	
	public abstract HeartBeat compute(List heartBeats);
		
	public HeartBeat process(List heartBeats, Object key){
		if(heartBeats.size() ==0)
			throw new NoRunningServerException("현재 접근 가능한 서버가 없습니다.");
		return compute(heartBeats, key);
	}
	
	/**
	 * Default for algorithms that take no key, so calling process with a key on them throws.
	 */
	public HeartBeat compute(List heartBeats, Object key){
		throw new IllegalArgumentException("이 알고리즘은 하나의 파라미터만을 필요로 합니다");
	}
}
