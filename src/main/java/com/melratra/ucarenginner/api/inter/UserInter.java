/*
 * Relative user endpoint paths whose placeholders are filled in order, for example workStatus
 * takes userId, status, lat, lng and address.
 */
package com.melratra.ucarenginner.api.inter;

public interface UserInter extends APInter {
    String userInfo = "user/info";
    String workStatus = "home/work?userId=%s&status=%s&lat=%s&lng=%s&address=%s";
    String userLoc = "user/position?targetUser=%s";
    String userLocUpdate = "user/position/update?lat=%s&lng=%s&address=%s";
}
