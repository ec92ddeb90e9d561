/*
 * Stores packs in a list that is emptied whenever it is full, and hands each new pack to the base
 * class as the most recent.
 */
package com.lordara.iam.loadbalancer.health;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 고정된 사이즈가 넘으면 모두 삭제되는 HeartBeatStorage
 */
public class LimitedHeartBeatStorage extends HeartBeatStorage{
	private final int MAX_SIZE;
	private List data;
	
	public LimitedHeartBeatStorage(int size){
		MAX_SIZE = size;
		data = new ArrayList();
	}
	
	public void store(HeartBeatPack aPack){
		// With MAX_SIZE 3, the fourth store clears the three kept packs and leaves only the new
		// one.
		if(data.size() >= MAX_SIZE)
			clear();
		data.add(aPack);
		setMostRecentHeartBeatPack(aPack);
	}
	
	public void clear(){
		data.clear();
	}
	
	public Iterator iterator(){
		return data.iterator();
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: LimitedHeartBeatStorage.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
