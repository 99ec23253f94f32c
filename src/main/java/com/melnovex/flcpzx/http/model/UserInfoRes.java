/*
 * Gson wrapper whose userInfo key carries the user record; an absent key leaves the field null.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class UserInfoRes {
    @SerializedName("userInfo")
    public UserInfoData userInfo;
}
