/*
 * Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter Android embedding (not served
 * by a registry here). No messages are encoded: MethodChannel keeps its handlers per messenger.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
