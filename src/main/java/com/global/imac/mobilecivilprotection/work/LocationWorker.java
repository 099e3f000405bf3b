/*
 * A Hilt-injected service that listens for GPS locations and forwards each one to the platform
 * through PlataformaRepository. Every start posts a low-importance notification and enters the
 * foreground. Location updates are requested only once per service instance, guarded by the null
 * locationManager. Each location becomes a web call tracked in the repository's
 * CompositeDisposable, which onDestroy clears after removing the listener.
 */
package com.global.imac.mobilecivilprotection.work;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.extras.utils.DisposableUtils;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint(Service.class)
public class LocationWorker extends Hilt_LocationWorker implements LocationListener {
    private static final String CHANNEL_ID = "location";
    /**
     * Minimum interval between GPS updates, 10 seconds; the distance threshold passed with it is 0
     * metres, so only time limits the updates.
     */
    private static final long MIN_TIME_MS = 10_000;

    /**
     * Injected when the service is created, before onStartCommand or any location callback runs.
     */
    @Inject
    PlataformaRepository plataformaRepository;
    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The channel must exist before the notification that uses it is shown; recreating an
        // existing channel on a later start keeps that channel.
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Ubicacion", NotificationManager.IMPORTANCE_LOW));
        // Called on every start command with the same id 1, so a repeated start reposts the same
        // notification.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Enviando su ubicacion")
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .build());
        // Keeps the listener from being registered twice when the service gets more start
        // commands.
        if (locationManager == null) {
            locationManager = getSystemService(LocationManager.class);
            try {
                // There is no looper argument, so updates arrive on the looper of the calling
                // thread, which is the main thread in onStartCommand.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, 0, this);
            } catch (SecurityException e) {
                // locationManager is already assigned at this point, so later start commands do
                // not retry the request.
                Timber.e(e, "LocationWorker> sin permiso de ubicacion");
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // then null, and this method never reads it.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each location starts its own call, and the result is only logged, whether it succeeds or
        // not.
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(),
                plataformaRepository.getLocationForMonitoreo(location),
                (status, message, response) -> Timber.d("LocationWorker> %s", message));
    }

    @Override
    public void onDestroy() {
        // Null when onStartCommand never ran.
        if (locationManager != null) locationManager.removeUpdates(this);
        // Clearing disposes every in-flight location post, along with anything else added to the
        // repository's shared container.
        plataformaRepository.getCompositeDisposable().clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns nothing, so the service is used only as a started service.
        return null;
    }
}
