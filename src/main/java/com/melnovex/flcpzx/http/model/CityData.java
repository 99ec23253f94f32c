/*
 * One city entry: its dqId and display name, both read as strings.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class CityData {

    @SerializedName("dqId")
    public String dqId;

    @SerializedName("name")
    public String name;


}
