/*
 * Each field is set once in the constructor and has no setter, so a changed value needs a new
 * instance.
 */
package com.melnovex.flcpzx.http.model;

/**
 * 城市列表的一项: 城市名, 地区id 和所属区域名
 */
public class MyCityData {

    private String name;
    private String dqId;
    private String qyName;

    public MyCityData(String name, String dqId, String qyName) {
        this.name = name;
        this.dqId = dqId;
        this.qyName = qyName;
    }

    public String getName() {
        return name;
    }

    public String getDqId() {
        return dqId;
    }

    public String getQyName() {
        return qyName;
    }
}
