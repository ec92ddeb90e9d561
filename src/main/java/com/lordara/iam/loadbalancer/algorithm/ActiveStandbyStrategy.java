/*
 * Chooses the servers to balance across: the healthy active servers while at least one exists,
 * otherwise the healthy standby servers.
 */
package com.lordara.iam.loadbalancer.algorithm;

import com.lordara.iam.loadbalancer.health.HeartBeatPack;

import java.util.List;

/**
 * Active서버에 장애가 발생 -> Standby 서버 가용
 * Active서버 정상 -> Active서버만 가용
 */

public class ActiveStandbyStrategy implements FailOverStrategy{
    public List operate(HeartBeatPack aPack){
    	// A null or empty active list counts as no active server, so the standby list is used
    	// instead.
    	if(aPack.getActiveRegulars() != null && aPack.getActiveRegulars().size() > 0){
    		return aPack.getActiveRegulars();
    	}
    	else
    		return aPack.getStandbyRegulars();
    }
    
	public static void main(String[] args) {
		System.out.println("$Id: ActiveStandbyStrategy.java,v 1.2 2006/03/07 10:52:36 devuser Exp $");
	}
}
