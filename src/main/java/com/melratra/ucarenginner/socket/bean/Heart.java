package com.melratra.ucarenginner.socket.bean;

/**
 * Heartbeat event: tells LongSocketService to (re)start.
 */
public class Heart {
}
