/*
 * Keeps heartbeat packs together with the latest one; subclasses decide how many to retain and
 * publish each stored pack through setMostRecentHeartBeatPack.
 */
package com.lordara.iam.loadbalancer.health;

import java.util.Iterator;

public abstract class HeartBeatStorage {
	private HeartBeatPack mostRecentHeartBeatPack;
	
	public HeartBeatStorage(){
		// Until the first store, readers get a NullHeartBeatPack whose getters throw
		// NoRunningServerException instead of a null pack.
		mostRecentHeartBeatPack = new NullHeartBeatPack();
	};
	
	public abstract void store(HeartBeatPack aPack);
	
	public abstract void clear();
	
	public abstract Iterator iterator();
	
	void setMostRecentHeartBeatPack(HeartBeatPack aPack){
		mostRecentHeartBeatPack = aPack;
	}
	
	public HeartBeatPack getMostRecentHeartBeatPack(){
		return mostRecentHeartBeatPack;
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: HeartBeatStorage.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
