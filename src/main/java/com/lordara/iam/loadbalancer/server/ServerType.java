/*
 * Type tags that servers stamp onto their heartbeats via getType.
 */
package com.lordara.iam.loadbalancer.server;

public interface ServerType {
    public static final String ACTIVE = "ACTIVE";
    public static final String STANDBY = "STANDBY";
}
