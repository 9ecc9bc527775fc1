/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): real-name information (unused here).
 */
package com.u8.sdk.verify;

public class URealNameInfo {
}
