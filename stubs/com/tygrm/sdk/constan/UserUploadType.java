/*
 * Stand-in for the channel SDK's kinds of role report.
 */
package com.tygrm.sdk.constan;

public enum UserUploadType {
    JOIN_SERVER,
    CREATE_ROLE,
    UPGRADE,
    EXIT,
    OTHER,
    UNDEFINED
}
