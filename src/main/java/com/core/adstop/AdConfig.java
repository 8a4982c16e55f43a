/*
 * Keeps one static appKey field, null until some code assigns it.
 */
package com.core.adstop;

/**
 * Settings shared by the ad classes.
 */
final class AdConfig {
	static String appKey;
}
