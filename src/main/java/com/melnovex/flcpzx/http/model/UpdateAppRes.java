/*
 * Version response in which vers stays text. String order differs from numeric order, so "10"
 * sorts before "9".
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class UpdateAppRes {
    @SerializedName("result")
    public int result;

    @SerializedName("vers")
    public String vers;
    @SerializedName("url")
    public String url;

    @SerializedName("msg")
    public String msg;
}
