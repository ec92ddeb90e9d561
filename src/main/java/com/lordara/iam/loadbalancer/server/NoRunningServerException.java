/*
 * Unchecked exception, since it extends IllegalStateException, so callers need not declare or
 * catch it.
 */
package com.lordara.iam.loadbalancer.server;

public class NoRunningServerException extends IllegalStateException {

    public NoRunningServerException() {
        super();
    }

    public NoRunningServerException(String message) {
        super(message);
    }
    
    public static void main(String[] args) {
        System.out.println("$Id: NoRunningServerException.java,v 1.2 2006/03/07 10:52:27 devuser Exp $");
    }
}
