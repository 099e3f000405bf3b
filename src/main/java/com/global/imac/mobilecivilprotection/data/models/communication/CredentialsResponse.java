/*
 * Session credentials reply: apikey, idsesion and token, the same trio EmergencyCallRequest
 * carries as apikey, sessionId and token.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class CredentialsResponse {
    private String apikey;
    private String idsesion;
    private String token;

    public String getApikey() {
        return apikey;
    }

    public String getIdsesion() {
        return idsesion;
    }

    public String getToken() {
        return token;
    }
}
