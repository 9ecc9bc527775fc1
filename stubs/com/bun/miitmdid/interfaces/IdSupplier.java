/*
 * Stand-in for the MSA device-id service (MIIT mdid SDK): the ids it supplies.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
