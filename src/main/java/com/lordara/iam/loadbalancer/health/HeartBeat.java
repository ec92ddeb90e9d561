/*
 * Holds the result of one server check: the server's url, whether it answered as usable, and its
 * type, which HeartBeatPack uses to sort it.
 */
package com.lordara.iam.loadbalancer.health;

public class HeartBeat {
	private String url;
	private boolean result;
	private String type; //Active or Stand-by
	
	/**
	 * Leaves url and type null and the result false.
	 */
	public HeartBeat(){}
	
	public HeartBeat(String url, boolean result){
		this.url = url;
		this.result = result;
	}
	
	public void setType(String type){
		this.type = type;
	}
	
	public String getType(){
		return type;
	}
	
	public String getUrl() {
		return url;
	}
	
	/**
	 * 해당 서버가 서비스 가능한 상태인지 유무를 리턴한다.
	 */
	public boolean isRegular() {
		return result;
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: HeartBeat.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
