/*
 * Placeholder pack used before any real check is stored: every getter and add throws
 * NoRunningServerException, so callers such as the failover strategies report initialization
 * instead of balancing over empty lists.
 */
package com.lordara.iam.loadbalancer.health;

import com.lordara.iam.loadbalancer.server.NoRunningServerException;

import java.util.Date;
import java.util.List;

public class NullHeartBeatPack extends HeartBeatPack{
	public List getActiveRegulars(){
		throw new NoRunningServerException("초기화 중입니다.");
	}
	
	/**
	 * Throws rather than adding, so a beat can never reach the inherited lists.
	 */
	void add(HeartBeat aBeat){
		throw new NoRunningServerException("NullHeartBeatPack에는 HeartBeat를 넣을 수 없습니다.");
	}
	
	public List getActiveIrregulars() {
		throw new NoRunningServerException("초기화 중입니다.");
	}
	
	public Date getLastModified() {
		throw new NoRunningServerException("초기화 중입니다.");
	}
	
	public List getStandbyIrregulars() {
		throw new NoRunningServerException("초기화 중입니다.");
	}
	
	public List getStandbyRegulars() {
		throw new NoRunningServerException("초기화 중입니다.");
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: NullHeartBeatPack.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
