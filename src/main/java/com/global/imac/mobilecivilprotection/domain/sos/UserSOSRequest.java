/*
 * Immutable SOS alert request. It holds who raises the alert and its type; the API key, session
 * id, token and connection id; the date, time and coordinates; whether the alert was attended; and
 * the id of the reporting user. All values are set once in the constructor.
 */
package com.global.imac.mobilecivilprotection.domain.sos;

public class UserSOSRequest {
    private final String userId;
    private final String type;
    /**
     * The API key, session id and token travel in the body itself, alongside the alert data.
     */
    private final String apikey;
    private final String idsesion;
    private final String token;
    private final String fecha;
    private final String hora;
    private final String connectionId;
    /**
     * Coordinates are Strings, as in SeguimientoGPS, so callers format them.
     */
    private final String latitud;
    private final String longitud;
    private final boolean atendido;
    private final String idUsuarioReporta;

    public UserSOSRequest(String userId, String type, String apikey, String idsesion, String token, String fecha, String hora,
                          String connectionId, String latitud, String longitud, boolean atendido, String idUsuarioReporta) {
        this.userId = userId;
        this.type = type;
        this.apikey = apikey;
        this.idsesion = idsesion;
        this.token = token;
        this.fecha = fecha;
        this.hora = hora;
        this.connectionId = connectionId;
        this.latitud = latitud;
        this.longitud = longitud;
        this.atendido = atendido;
        this.idUsuarioReporta = idUsuarioReporta;
    }
}
