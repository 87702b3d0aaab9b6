/*
 * Absolute addresses of web pages. Most sit under the appInline/ root, while recommend and
 * myRecommend hang directly off the base address. Entries with placeholders are filled through
 * String.format with arguments in order, such as a version string or a token.
 */
package com.melratra.ucarenginner.api.inter;

public interface H5Inter extends APInter {
    String aboutus = baseH5Url + "aboutUs.html?version=%s&type=%s";
    String coder = baseH5Url + "coder.html?version=%s";
    String helpCenter = baseH5Url + "helpCenter.html";
    String messageCenter = baseH5Url + "messageCenter.html?token=%s";
    String recommend = baseUrl + "activity/info/%1s?token=%2s";
    String myRecommend = baseUrl + "user/public/recommendInfo/%s";
    String driverVersion = baseH5Url + "driverVersion.html?version=%s";
    String workerVersion = baseH5Url + "workerVersion.html?version=%s";
    String moneyRaiders = baseH5Url + "moneyRaiders.html";
    String monthStatistics =  baseH5Url + "monthStatistics.html?token=%s";
    String pointsRaiders = baseH5Url + "pointsRaiders.html";

}
