/*
 * Two string fields with getters and no setters or constructor; both stay null unless something
 * writes the fields directly.
 */
package com.zenmeto.liuliang.bean;

/**
 * 数据服务器返回的开关: iswap 为 "1" 时打开 wapurl
 */
public class BaseBean {
    private String iswap;
    private String wapurl;

    public String getIswap() {
        return iswap;
    }

    public String getWapurl() {
        return wapurl;
    }
}
