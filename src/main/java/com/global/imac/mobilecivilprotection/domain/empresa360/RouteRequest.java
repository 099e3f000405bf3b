/*
 * Immutable request body that pairs one user id with an ordered list of RoutePoint rows making up
 * the route.
 */
package com.global.imac.mobilecivilprotection.domain.empresa360;

import java.util.List;

public class RouteRequest {
    private final String idUsuario;
    private final List<RoutePoint> ruta;

    public RouteRequest(String idUsuario, List<RoutePoint> ruta) {
        this.idUsuario = idUsuario;
        this.ruta = ruta;
    }
}
