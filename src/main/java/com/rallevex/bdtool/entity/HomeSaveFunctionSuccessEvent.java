package com.rallevex.bdtool.entity;

/**
 * Carries no data. Only its type tells a receiver what happened.
 */
public class HomeSaveFunctionSuccessEvent {
}
