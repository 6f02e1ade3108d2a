/*
 * Stand-in for the channel SDK's privacy-terms answer; it carries nothing.
 */
package com.tygrm.sdk.bean;

public class YsxyBean {
}
