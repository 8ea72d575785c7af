package com.common.module.util.eventbus;

/**
 * 用户信息（登录、退出、资料修改）有变，收到后各页面从 FNLoginInfoUtils 重新读取。
 */
public class FNUserInfoMessage {
}
