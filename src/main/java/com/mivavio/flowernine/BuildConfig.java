package com.mivavio.flowernine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
