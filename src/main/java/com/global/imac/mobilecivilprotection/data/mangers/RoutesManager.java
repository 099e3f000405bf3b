/*
 * Buffers location fixes in the RoutePoint table and hands back a RouteRequest holding every
 * buffered point once at least five are stored. Nothing is removed when a batch is handed out;
 * clearing is left to deleteAllRoutesOfLocalDb, and until then each new point returns the full,
 * growing list.
 */
package com.global.imac.mobilecivilprotection.data.mangers;

import android.location.Location;

import com.global.imac.mobilecivilprotection.data.db.local.room.dao.RouteDao;
import com.global.imac.mobilecivilprotection.domain.empresa360.*;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.DateUtils;

import java.util.*;

import javax.inject.*;

import io.reactivex.rxjava3.core.Single;

@Singleton
public class RoutesManager {
    /**
     * Compared with >=: with 4 points stored the fifth triggers a batch, and the sixth does too if
     * nothing was cleared.
     */
    public static final int ROUTES_PER_BATCH = 5;

    private final RouteDao routeDao;

    @Inject
    public RoutesManager(RouteDao routeDao) {
        this.routeDao = routeDao;
    }

    /** Keeps the point; hands back the batch of all kept points once it is due, else null. Runs off the main thread. */
    public void newLocationReceived(Location location, String userId, OnFinishOperation.Response<RouteRequest> onBatch) {
        RoutePoint point = new RoutePoint();
        // Uses the fix's own timestamp, not the current time, so fecha and hora describe when the
        // location was taken.
        Date date = new Date(location.getTime());
        point.idUsuario = userId;
        point.fecha = DateUtils.convertirDateFormatoDia(date);
        point.hora = DateUtils.convertirDateFormatoHora(date);
        point.latitud = location.getLatitude();
        point.longitud = location.getLongitude();
        // Insert first so the count below includes this point.
        routeDao.insertNow(point);
        List<RoutePoint> points = routeDao.getAll();
        onBatch.finish(points.size() >= ROUTES_PER_BATCH ? new RouteRequest(userId, points) : null);
    }

    public Single<Integer> deleteAllRoutesOfLocalDb() {
        return routeDao.deleteAll();
    }
}
