/*
 * Collects the heartbeats of one check round, sorted by server type and health into four lists
 * that failover strategies read; add is package-private, so packs are filled only within the
 * health package.
 */
package com.lordara.iam.loadbalancer.health;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Cluster내의 서버들이 각각 보낸 HeartBeat를 가진다.
 *  
 */
public class HeartBeatPack{
	private List activeRegulars;
	private List activeIrregulars;
	private List standbyRegulars;
	private List standbyIrregulars;
	private Date lastModified;
	
	public HeartBeatPack(){
		activeRegulars = new ArrayList();
		activeIrregulars = new ArrayList();
		standbyRegulars = new ArrayList();
		standbyIrregulars = new ArrayList();
		lastModified = new Date();
	}
	
	void add(HeartBeat aBeat){
		// The type must be set before add; a type matching neither ACTIVE nor STANDBY throws, and
		// the beat is not stored.
		if(aBeat.getType() == "ACTIVE"){
			if(aBeat.isRegular())
				activeRegulars.add(aBeat);
			else
				activeIrregulars.add(aBeat);
		}else if(aBeat.getType() == "STANDBY"){
			if(aBeat.isRegular())
				standbyRegulars.add(aBeat);
			else
				standbyIrregulars.add(aBeat);			
		}else{
			throw new IllegalArgumentException(new StringBuffer("ServerType[").append(aBeat.getType()).append("] is wrong").toString());
		}
		// Updated on each successful add, so it records when the last beat arrived rather than
		// when the pack was created.
		lastModified.setTime(System.currentTimeMillis());
	}
	
	public List getActiveIrregulars() {
		return activeIrregulars;
	}
	
	public List getActiveRegulars() {
		return activeRegulars;
	}
	
	public List getStandbyIrregulars() {
		return standbyIrregulars;
	}
	
	public List getStandbyRegulars() {
		return standbyRegulars;
	}
	
	public Date getLastModified() {
		return lastModified;
	}
	
	
    public static void main(String[] args) {
        System.out.println("$Id: HeartBeatPack.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
