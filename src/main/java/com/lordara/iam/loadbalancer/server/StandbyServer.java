/*
 * Server variant whose heartbeats are tagged STANDBY.
 */
package com.lordara.iam.loadbalancer.server;

public class StandbyServer extends Server {
    /**
     * The only constructor, so a standby server is always given a Connection argument.
     */
    public StandbyServer(String url, Connection conn) {
        super(url, conn);
    }

    public String getType() {
        return ServerType.STANDBY;
    }

    public static void main(String[] args) {
        System.out.println("$Id: StandbyServer.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
