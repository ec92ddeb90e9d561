/*
 * Checks every server of the cluster on a fixed period and stores each round's results as one
 * HeartBeatPack. run performs one check in the caller's thread, then a Timer thread repeats it
 * through HeartBeatAggregate; both paths use the socket or HTTP probe chosen by isSocketCheck.
 * Because setHeartBeatStorage in the base class calls run, the storage is set before the first
 * check, and stop cancels the timer.
 */
package com.lordara.iam.loadbalancer.health;

import com.lordara.iam.loadbalancer.server.Cluster;
import com.lordara.iam.loadbalancer.server.Server;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * 지정한 일정시간 단위로 Cluster를 구성하는 서버들의 정상 여부를 체크해서 그 결과를 HeartBeatStorage에 넣는다.
 * 
 */

public class PeriodicHealthChecker extends HealthChecker{
	private final static Logger logger= Logger.getLogger(PeriodicHealthChecker.class);
	
	public final static int BASIC_PERIOD = 30000;
	private Timer timer;
	/**
	 * Milliseconds between timer runs; setPeriod only affects a later schedule, not one already
	 * running.
	 */
	private int period;
	private boolean isSocketCheck;
	
	public PeriodicHealthChecker(Cluster cluster, int period){
		super(cluster);
		this.timer = new Timer();
		this.period = period;
		this.isSocketCheck = true;
	}

	public PeriodicHealthChecker(Cluster cluster, int period, boolean isSocketCheck){
		super(cluster);
		this.timer = new Timer();
		this.period = period;
		this.isSocketCheck = isSocketCheck;
	}
	
	public void setPeriod(int period){
		this.period = period; 
	}
	
	public void run() {		
		if(isSocketCheck)
			checkTask();
		else
			checkHttpTask();
		// The delay is 0, so the timer also checks once right away and then every period
		// milliseconds.
		timer.schedule(new HeartBeatAggregate(this), 0, period);
	}
	
	public void stop(){
		// A cancelled Timer cannot schedule again, so calling run after stop throws
		// IllegalStateException.
		timer.cancel();
	}
	
	/**
	 * run 메소드에서 Timer로부터 일정시간 주기로 실행되는 TimerTask형태의 클래스
	 */
	private static class HeartBeatAggregate extends TimerTask{
		final PeriodicHealthChecker checker;
		
		private HeartBeatAggregate(PeriodicHealthChecker checker){
			this.checker = checker;
		}
		
		public void run(){
			// An exception escaping here would end the Timer thread and with it every later round.
			try{
				if(checker.isSocketCheck)
					checker.checkTask();
				else
					checker.checkHttpTask();
			}catch(RuntimeException re){
				logger.fatal("", re);
			}
		}
	}
	
	/**
	 * Builds a fresh pack from a socket connect to each server; a malformed URL or unknown host is
	 * logged and that server is left out, while a runtime exception ends the round before store.
	 */
	public void checkTask(){			
		HeartBeatPack pack = new HeartBeatPack();
		Iterator iter = getCluster().iterator();
		
		while(iter.hasNext()){
			Server aServer = (Server)iter.next();			
			try {
				HeartBeat aBeat = aServer.connect();
				pack.add(aBeat);
			}catch(MalformedURLException murle){
				logger.fatal("", murle);
			}catch(UnknownHostException uhe){
				logger.fatal("", uhe);
			}
		}
		// Stored even when no server produced a beat.
		getHeartBeatStorage().store(pack);
		
	}
	
	/**
	 * Same round as checkTask, but probes each server with httpConnect.
	 */
	public void checkHttpTask(){			
		HeartBeatPack pack = new HeartBeatPack();
		Iterator iter = getCluster().iterator();
		
		while(iter.hasNext()){
			Server aServer = (Server)iter.next();			
			try {
				HeartBeat aBeat = aServer.httpConnect();
				pack.add(aBeat);
			}catch(MalformedURLException murle){
				logger.fatal("", murle);
			}catch(UnknownHostException uhe){
				logger.fatal("", uhe);
			}
		}
		getHeartBeatStorage().store(pack);
		
	}
	
    public static void main(String[] args) {
        System.out.println("$Id: PeriodicHealthChecker.java,v 1.3 2007/12/11 05:25:15 devuser Exp $");
    }
}
