/*
 * Response carrying credentials and a message; there are no setters, so both fields stay null
 * until deserialization fills them.
 */
package com.global.imac.mobilecivilprotection.domain.communication;

import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsResponse;

public class LlamadaMultiplataformaResponse {
    private CredentialsResponse credencialesResponse;
    private String mensaje;

    public CredentialsResponse getCredencialesResponse() {
        return credencialesResponse;
    }

    public String getMensaje() {
        return mensaje;
    }
}
