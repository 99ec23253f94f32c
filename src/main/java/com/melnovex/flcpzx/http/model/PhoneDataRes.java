/*
 * Envelope of a string status and msg, with the result object read into phoneResult.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class PhoneDataRes {
    @SerializedName("status")
    public String status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public PhoneResult phoneResult;
}
