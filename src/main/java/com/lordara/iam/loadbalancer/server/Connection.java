/*
 * Abstract bridge from a Server to a pluggable ConnectionImpl; subclasses implement the two open
 * methods, and SimpleConnection does so by delegating to the impl from getConnectionImpl.
 */
package com.lordara.iam.loadbalancer.server;

import com.lordara.iam.loadbalancer.health.HeartBeat;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class Connection {
    private ConnectionImpl impl;

    /**
     * Leaves impl null; with this constructor getConnectionImpl returns null and
     * SimpleConnection's open methods cannot work.
     */
    public Connection() {
    }

    public Connection(ConnectionImpl impl) {
        this.impl = impl;
    }

    protected ConnectionImpl getConnectionImpl() {
        return this.impl;
    }

    public abstract HeartBeat openConnection(String url) throws MalformedURLException, UnknownHostException;
    public abstract HeartBeat openHttpConnection(String url) throws MalformedURLException, UnknownHostException;


    public static void main(String[] args) {
        System.out.println("$Id: Connection.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
