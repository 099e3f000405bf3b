/*
 * Immutable GPS tracking record for one user and device: the date and time, the coordinates, a
 * panic value, the operating system, version and model, and a flag for batch sending. Every value
 * is fixed in the constructor and nothing reads it back through getters.
 */
package com.global.imac.mobilecivilprotection.domain.empresa360;

public class SeguimientoGPS {
    private final String idUsuario;
    private final String idDispositivo;
    private final String fecha;
    private final String hora;
    /**
     * Latitude and longitude are Strings here, unlike the doubles in RoutePoint, so callers must
     * format them before building the record.
     */
    private final String latitud;
    private final String longitud;
    private final String panico;
    private final String sistemaOperativo;
    private final String version;
    private final String modelo;
    private final boolean enLote;

    public SeguimientoGPS(String idUsuario, String idDispositivo, String fecha, String hora, String latitud, String longitud,
                          String panico, String sistemaOperativo, String version, String modelo, boolean enLote) {
        this.idUsuario = idUsuario;
        this.idDispositivo = idDispositivo;
        this.fecha = fecha;
        this.hora = hora;
        this.latitud = latitud;
        this.longitud = longitud;
        this.panico = panico;
        this.sistemaOperativo = sistemaOperativo;
        this.version = version;
        this.modelo = modelo;
        this.enLote = enLote;
    }
}
