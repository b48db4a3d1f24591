/*
 * Stand-in for the Facebook SDK's GraphResponse (Facebook can't be used here). The app only
 * receives it beside the answer's JSON, so it carries nothing.
 */
package com.facebook;

public class GraphResponse {
}
