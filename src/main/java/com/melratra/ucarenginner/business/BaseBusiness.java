package com.melratra.ucarenginner.business;

/**
 * 业务逻辑层
 */
public class BaseBusiness {
}
