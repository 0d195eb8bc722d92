/*
 * A small replacement for the unserved library org.seamless (Seamless utilities), written from this
 * app's calls: only Exceptions.unwrap, handed on to jUPnP's copy of it.
 */
package org.seamless.util;

public class Exceptions {

    /** The innermost cause of the throwable. */
    public static Throwable unwrap(Throwable throwable) {
        return org.jupnp.util.Exceptions.unwrap(throwable);
    }
}
