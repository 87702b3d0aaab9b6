/*
 * Declares an empty class with no fields or methods.
 */
package com.melratra.ucarenginner.business.auth;

public class Auths {

}
