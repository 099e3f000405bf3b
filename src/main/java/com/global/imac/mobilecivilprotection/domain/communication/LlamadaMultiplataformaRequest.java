/*
 * Request body naming a calling user and the users to call, each wrapped in a CallsId; the fields
 * are final and have no getters, so their names are the serialized form.
 */
package com.global.imac.mobilecivilprotection.domain.communication;

import java.util.List;

public class LlamadaMultiplataformaRequest {
    private final String userId;
    private final List<CallsId> calls;

    public LlamadaMultiplataformaRequest(String userId, List<CallsId> calls) {
        this.userId = userId;
        this.calls = calls;
    }

    public static class CallsId {
        private final String idUser;

        public CallsId(String idUser) {
            this.idUser = idUser;
        }
    }
}
