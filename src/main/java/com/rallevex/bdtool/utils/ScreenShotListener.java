/*
 * Declares a class with no fields or methods.
 */
package com.rallevex.bdtool.utils;

public class ScreenShotListener {
}
