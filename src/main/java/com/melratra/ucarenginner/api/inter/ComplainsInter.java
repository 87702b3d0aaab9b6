/*
 * Complaint endpoint paths, relative and without the base address prefix.
 */
package com.melratra.ucarenginner.api.inter;

public interface ComplainsInter extends APInter {
    String complains = "order/complain";
    String tags = "order/complain/label/list";
}
