package com.data.module.mvp;

/**
 * mvp框架中V层
 *
 */
public interface BaseView {
}
