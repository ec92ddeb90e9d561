/*
 * Connection that adds nothing of its own: each open call passes the URL straight to the
 * ConnectionImpl it was built with and returns that impl's HeartBeat.
 */
package com.lordara.iam.loadbalancer.server;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class SimpleConnection extends Connection {
    /**
     * Leaves impl null, so both open methods would then fail.
     */
    public SimpleConnection() {
        super();
    }

    public SimpleConnection(ConnectionImpl impl) {
        super(impl);
    }

    public HeartBeat openConnection(String url) throws MalformedURLException, UnknownHostException {
        return getConnectionImpl().rawConnect(url);
    }
    
    public HeartBeat openHttpConnection(String url) throws MalformedURLException, UnknownHostException {
        return getConnectionImpl().rawHttpConnect(url);
    }



    public static void main(String[] args) {
        System.out.println("$Id: SimpleConnection.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
