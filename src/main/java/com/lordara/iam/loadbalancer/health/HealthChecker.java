package com.lordara.iam.loadbalancer.health;

import com.lordara.iam.loadbalancer.server.Cluster;

/**
 * Server클러스터에 데몬처럼 붙어서 해당 클러스터를 구성하는 서버가 사용 가능한지 여부를 체크한다.
 * 체크 정보를 HeartBeat로 만들어서 HeartBeatStorage에 넘긴다.
 * 
 */
public abstract class HealthChecker {
	private HeartBeatStorage storage;
	private final Cluster cluster;
	
	public HealthChecker (Cluster cluster){
		this.cluster = cluster;
	}
	
	/**
	 * 여기에 정상 멈춤을 위한 기능이 포함되어야 한다.
	 */
	public abstract void run();

	public abstract void stop();
	
	protected Cluster getCluster(){return cluster;}
	
	/**
	 * Setting the storage starts the checker. The storage must be assigned first, because run()
	 * stores packs into it immediately.
	 */
	public void setHeartBeatStorage(HeartBeatStorage storage){
		// Calling this twice runs run() again.
		this.storage = storage;
		run();
	}
	
	public HeartBeatStorage getHeartBeatStorage(){
		return storage;
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: HealthChecker.java,v 1.2 2007/10/02 04:23:25 devuser Exp $");
    }
}
