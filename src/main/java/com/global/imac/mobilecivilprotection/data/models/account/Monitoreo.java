package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The monitoring module: the platform's address for this user and the user's type and service. */
@Entity
public class Monitoreo {
    @PrimaryKey
    @NonNull
    public String userId = "";
    public String url;
    public String userType;
    public String serviceType;

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getServiceType() {
        return serviceType;
    }
}
