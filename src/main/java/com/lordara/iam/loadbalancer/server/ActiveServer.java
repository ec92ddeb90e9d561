/*
 * Server variant whose heartbeats are tagged ACTIVE.
 */
package com.lordara.iam.loadbalancer.server;

public class ActiveServer extends Server {

    /**
     * Leaves the connection null, so connect and httpConnect need the two-argument constructor
     * instead.
     */
    public ActiveServer(String url) {
        super(url);
    }

    public ActiveServer(String url, Connection conn) {
        super(url, conn);
    }

    public String getType() {
        return ServerType.ACTIVE;
    }

    public static void main(String[] args) {
        System.out.println("$Id: ActiveServer.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
