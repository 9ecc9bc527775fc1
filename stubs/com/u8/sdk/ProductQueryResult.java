/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): a product query result (unused here).
 */
package com.u8.sdk;

public class ProductQueryResult {
}
