/*
 * Login reply carrying the outcome flags and message plus the account data as Room entity types,
 * so each list can go straight into a DAO's list insert. Setters on success, error and message let
 * code build or adjust a result without a server reply.
 */
package com.global.imac.mobilecivilprotection.data.models.login;

import com.global.imac.mobilecivilprotection.data.models.account.*;

import java.util.List;

public class LoginResponse {
    private boolean success;
    private boolean error;
    private String message;
    private Claro360 claro360;
    private List<App360> app360;
    private List<Profile> profile;
    private List<HealthCondition> healthCondition;
    private List<Monitoreo> monitoreoModuleRequests;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Claro360 getClaro360() {
        return claro360;
    }

    public List<App360> getApp360() {
        return app360;
    }

    public List<Profile> getProfile() {
        return profile;
    }

    public List<HealthCondition> getHealthCondition() {
        return healthCondition;
    }

    public List<Monitoreo> getMonitoreoModuleRequests() {
        return monitoreoModuleRequests;
    }
}
