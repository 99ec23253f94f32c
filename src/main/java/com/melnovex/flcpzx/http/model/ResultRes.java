/*
 * Response of an int result and an authCode string.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class ResultRes {
    @SerializedName("result")
    public int result;

    @SerializedName("authCode")
    public String authCode;
}
