package com.global.imac.mobilecivilprotection.domain.empresa360;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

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
