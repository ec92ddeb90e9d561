/*
 * Holds an ordered list of servers that callers add to and walk through with an iterator.
 */
package com.lordara.iam.loadbalancer.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Cluster {
    private List servers;

    public Cluster() {
        servers = new ArrayList();
    }

    public Cluster(List servers) {
        // Keeps the given list itself, not a copy, so later changes are shared.
        this.servers = servers;
    }

    public void add(Server aServer) {
        servers.add(aServer);
    }

    public Iterator iterator() {
        return servers.iterator();
    }

    public static void main(String[] args) {
        System.out.println("$Id: Cluster.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
    }
}
