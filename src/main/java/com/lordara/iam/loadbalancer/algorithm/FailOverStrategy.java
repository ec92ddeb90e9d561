package com.lordara.iam.loadbalancer.algorithm;

import com.lordara.iam.loadbalancer.health.HeartBeatPack;

import java.util.List;

/**
 * 두 개 이상의 서버로 구성된 서버 그룹에서 가용할 서버를 선택하는 알고리즘을 생성하면서 적용할 FailOverStrategy를 결정한다.
 * 결정된 FailOverStrategy에 따라서 HealthChecker들에 의해서 HeartBeatStorage에 쌓여있는
 * heartBeatPack으로부터 로드밸런싱 대상 서버 그룹이 결정된다.
 * 
 */
public interface FailOverStrategy {
	/**
	 * Picks the candidate servers from one pack. Callers pass the returned list straight to a
	 * LoadBalancingAlgorithm.
	 */
	public abstract List operate(HeartBeatPack aPack);
}
