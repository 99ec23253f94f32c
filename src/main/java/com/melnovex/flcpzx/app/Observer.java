package com.melnovex.flcpzx.app;

/**
 * 观察者接口
 */
public interface Observer {
}
