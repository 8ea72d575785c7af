package com.common.module.photosdk.operate;

/**
 * 操作常量
 */
public class OperateConstants {
}
