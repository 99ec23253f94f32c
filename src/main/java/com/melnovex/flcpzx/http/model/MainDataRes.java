/*
 * Response of an int status, which reads 0 when absent, and a url string.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class MainDataRes {
    @SerializedName("status")
    public int status;
    @SerializedName("url")
    public String url;
}
