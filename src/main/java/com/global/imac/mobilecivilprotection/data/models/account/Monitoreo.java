/*
 * Room entity, one row per userId, holding a url with user and service types; LoginResponse
 * delivers these as monitoreoModuleRequests.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.*;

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
