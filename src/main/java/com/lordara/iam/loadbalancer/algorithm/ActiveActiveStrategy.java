package com.lordara.iam.loadbalancer.algorithm;

import com.lordara.iam.loadbalancer.health.HeartBeatPack;

import java.util.List;

/**
 * Server Cluster를 구성하는 서버 중 정상인 Active 서버가 로드밸런싱 대상이다.
 */
public class ActiveActiveStrategy implements FailOverStrategy{
	/**
	 * Returns only the active servers whose last check succeeded. Standby servers are never
	 * chosen, even when this list is empty.
	 */
	public List operate(HeartBeatPack aPack){
		return aPack.getActiveRegulars();
	}

	public static void main(String[] args) {
		System.out.println("$Id: ActiveActiveStrategy.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
	}
}
