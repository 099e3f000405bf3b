/*
 * Body of postEmergencyCallReceived, with eight String fields set once in the constructor.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class EmergencyCallRequest {
    private final String idSocket;
    private final String apikey;
    private final String sessionId;
    private final String token;
    private final String origin;
    private final String userId;
    private final String connectionId;
    private final String id;

    /**
     * All eight parameters are Strings, so a misordered argument compiles and sends the wrong
     * field; keep calls in idSocket, apikey, sessionId, token, origin, userId, connectionId, id
     * order.
     */
    public EmergencyCallRequest(String idSocket, String apikey, String sessionId, String token, String origin, String userId, String connectionId, String id) {
        this.idSocket = idSocket;
        this.apikey = apikey;
        this.sessionId = sessionId;
        this.token = token;
        this.origin = origin;
        this.userId = userId;
        this.connectionId = connectionId;
        this.id = id;
    }
}
