/*
 * Login response: an int result plus a nested AppUserInfoData under "userInfo".
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class LoginRes {
    @SerializedName("result")
    public int result;

    @SerializedName("userInfo")
    public AppUserInfoData userInfo;
}
