/*
 * Base for servers probed through a Connection: connect and httpConnect ask the connection to open
 * the URL, then tag the returned HeartBeat with the subclass's type so results show whether an
 * active or standby server answered.
 */
package com.lordara.iam.loadbalancer.server;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class Server {
    private String url;
    private Connection conn;

    public Server(String url) {
        this.url = url;
    }

    public Server(String url, Connection conn) {
        this.url = url;
        this.conn = conn;
    }

    public abstract String getType();

    /**
     * Needs a non-null connection; the one-argument constructor leaves it null.
     */
    public HeartBeat connect() throws MalformedURLException, UnknownHostException {
        HeartBeat aBeat = conn.openConnection(url);
        aBeat.setType(getType());
        return aBeat;
    }
    
    public HeartBeat httpConnect() throws MalformedURLException, UnknownHostException {
        HeartBeat aBeat = conn.openHttpConnection(url);
        aBeat.setType(getType());
        return aBeat;
    }

    protected Connection getConnection() {
        return this.conn;
    }


    public static void main(String[] args) {
        System.out.println("$Id: Server.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
