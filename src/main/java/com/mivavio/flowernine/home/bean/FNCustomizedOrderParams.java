/*
 * Empty serializable class with no fields, so instances carry no data.
 */
package com.mivavio.flowernine.home.bean;

import java.io.Serializable;

public class FNCustomizedOrderParams implements Serializable {
}
