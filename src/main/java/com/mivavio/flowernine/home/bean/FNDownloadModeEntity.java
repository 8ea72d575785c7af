/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.mivavio.flowernine.home.bean;

public class FNDownloadModeEntity {
}
