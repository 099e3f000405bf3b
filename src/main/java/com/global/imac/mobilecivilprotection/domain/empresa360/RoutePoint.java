/*
 * Room entity storing one latitude/longitude pair per row, with three string fields and a
 * Room-generated long key.
 */
package com.global.imac.mobilecivilprotection.domain.empresa360;

import androidx.room.*;

@Entity
public class RoutePoint {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String idUsuario;
    public String fecha;
    public String hora;
    public double latitud;
    public double longitud;
}
