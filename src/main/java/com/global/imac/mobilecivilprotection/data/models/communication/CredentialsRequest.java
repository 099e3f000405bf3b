/*
 * Body asking for session credentials for one user id.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class CredentialsRequest {
    private final String userId;

    public CredentialsRequest(String userId) {
        this.userId = userId;
    }
}
