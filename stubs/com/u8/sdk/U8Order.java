/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): a single-pay order (unused here).
 */
package com.u8.sdk;

public class U8Order {
}
