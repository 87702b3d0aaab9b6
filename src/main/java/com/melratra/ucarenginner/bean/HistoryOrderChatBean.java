package com.melratra.ucarenginner.bean;

/**
 * Payload type of HistoryOrderChatResponse. No member of it is read.
 */
public class HistoryOrderChatBean {
}
