/*
 * Stand-in for the MSA device-id service (MIIT mdid SDK): the listener that gets its answer.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
