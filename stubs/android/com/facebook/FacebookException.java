/*
 * Stand-in for the Facebook SDK's FacebookException (Facebook can't be used here): the error a
 * failed login would report. The stand-in login never fails.
 */
package com.facebook;

/**
 * Only the no-argument constructor exists here, unlike the SDK's, which also takes a message or
 * cause.
 */
public class FacebookException extends RuntimeException {
}
