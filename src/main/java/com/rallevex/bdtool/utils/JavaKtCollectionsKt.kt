/*
 * Joins an int array into one string with a given separator, for Java callers.
 */
@file:JvmName("JavaKtCollectionsKt")

package com.rallevex.bdtool.utils

fun joinInts(ints: IntArray, separator: String): String {
    return ints.joinToString(separator)
}
