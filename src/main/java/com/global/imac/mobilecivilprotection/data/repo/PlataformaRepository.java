/*
 * Acts as the app's data gateway: it combines REST calls through ApiService with Room DAOs and
 * mostly wraps replies in Single<Result<...>>, so callers branch on success instead of catching
 * errors. A successful login stores every returned module in its local table. Most later
 * operations then start from getMonitoreo and use the first stored monitoring row's base URL, user
 * id, user type and service type to build request URLs and bodies. Location reporting also goes
 * through RoutesManager, which may hand back a queued route batch to upload and clear before the
 * single position is posted. All collaborators are field-injected, and the setters can replace
 * them.
 */
package com.global.imac.mobilecivilprotection.data.repo;

import android.location.Location;

import com.global.imac.mobilecivilprotection.data.apiservice.ApiService;
import com.global.imac.mobilecivilprotection.data.db.local.room.MonitoreoDatabase;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.App360Dao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.AppUsersDao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.Claro360Dao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.HealthConditionDao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.MonitoreoDao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.ProfileDao;
import com.global.imac.mobilecivilprotection.data.mangers.RoutesManager;
import com.global.imac.mobilecivilprotection.data.models.account.ActivateOrDeactivateDeviceRequest;
import com.global.imac.mobilecivilprotection.data.models.account.ActivateOrDeactivateDeviceResponse;
import com.global.imac.mobilecivilprotection.data.models.account.App360;
import com.global.imac.mobilecivilprotection.data.models.account.AppUsers;
import com.global.imac.mobilecivilprotection.data.models.account.AutoRegisterUserRequest;
import com.global.imac.mobilecivilprotection.data.models.account.AutoRegisterUserResponse;
import com.global.imac.mobilecivilprotection.data.models.account.MailAccountValidation;
import com.global.imac.mobilecivilprotection.data.models.account.Monitoreo;
import com.global.imac.mobilecivilprotection.data.models.account.PhoneAccountValidationRequest;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterAccountRequest;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterAccountResponse;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterDeviceRequest;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterDeviceResponse;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterModuleResponse;
import com.global.imac.mobilecivilprotection.data.models.account.ServicesByUserResponse;
import com.global.imac.mobilecivilprotection.data.models.account.StateServicesResponse;
import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsRequest;
import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsResponse;
import com.global.imac.mobilecivilprotection.data.models.communication.EmergencyCallRequest;
import com.global.imac.mobilecivilprotection.data.models.communication.EmergencyReceivedRequest;
import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.data.models.login.LoginResponse;
import com.global.imac.mobilecivilprotection.domain.communication.LlamadaMultiplataformaRequest;
import com.global.imac.mobilecivilprotection.domain.communication.LlamadaMultiplataformaResponse;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryContact;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryRequest;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryResponse;
import com.global.imac.mobilecivilprotection.domain.empresa360.RouteRequest;
import com.global.imac.mobilecivilprotection.domain.empresa360.SeguimientoGPS;
import com.global.imac.mobilecivilprotection.domain.sos.SOSResponse;
import com.global.imac.mobilecivilprotection.domain.sos.UserSOSRequest;
import com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360.GenericPlataforma360Response;
import com.global.imac.mobilecivilprotection.extras.utils.DateUtils;
import com.global.imac.mobilecivilprotection.extras.utils.DisposableUtils;
import com.global.imac.mobilecivilprotection.extras.utils.ListUtils;
import com.global.imac.mobilecivilprotection.extras.utils.PhoneInfo;
import com.global.imac.mobilecivilprotection.extras.utils.Result;
import com.global.imac.mobilecivilprotection.extras.utils.StringsUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.vavr.control.Try;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class PlataformaRepository implements PlataformaService {

    @Inject
    RoutesManager routesManager;
    /**
     * Last route batch handed over by RoutesManager for upload; it is written inside
     * getLocationForMonitoreo's callback and by setRutasLote, and read back through getRutasLote.
     */
    RouteRequest rutasLote;

    /**
     * Holds the nested upload and local-delete subscriptions started from getLocationForMonitoreo,
     * which live outside the returned Single's chain; replacing it through the setter means
     * earlier additions are no longer referenced here.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    ApiService apiService;
    @Inject
    App360Dao app360Dao;
    @Inject
    ProfileDao profileDao;
    @Inject
    Claro360Dao claro360Dao;
    @Inject
    AppUsersDao appUsersDao;
    @Inject
    HealthConditionDao healthConditionDao;
    @Inject
    MonitoreoDao monitoreoDao;

    /**
     * Used only by deleteAllTables, which wipes every table at once rather than going through the
     * individual DAOs.
     */
    @Inject
    MonitoreoDatabase monitoreoDatabase;

    @Inject
    public PlataformaRepository() {
    }

    /**
     * The getters and setters below expose and replace the injected collaborators directly;
     * setCompositeDisposable changes where later location-upload subscriptions are tracked.
     */
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public App360Dao getApp360Dao() {
        return app360Dao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public Claro360Dao getClaro360Dao() {
        return claro360Dao;
    }

    public AppUsersDao getAppUsersDao() {
        return appUsersDao;
    }

    public HealthConditionDao getHealthConditionDao() {
        return healthConditionDao;
    }

    public MonitoreoDao getMonitoreoDao() {
        return monitoreoDao;
    }

    public MonitoreoDatabase getMonitoreoDatabase() {
        return monitoreoDatabase;
    }

    public RoutesManager getRoutesManager() {
        return routesManager;
    }

    public void setApiService(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setApp360Dao(App360Dao app360Dao) {
        this.app360Dao = app360Dao;
    }

    public void setAppUsersDao(AppUsersDao appUsersDao) {
        this.appUsersDao = appUsersDao;
    }

    public void setClaro360Dao(Claro360Dao claro360Dao) {
        this.claro360Dao = claro360Dao;
    }

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public void setHealthConditionDao(HealthConditionDao healthConditionDao) {
        this.healthConditionDao = healthConditionDao;
    }

    public void setMonitoreoDao(MonitoreoDao monitoreoDao) {
        this.monitoreoDao = monitoreoDao;
    }

    public void setMonitoreoDatabase(MonitoreoDatabase monitoreoDatabase) {
        this.monitoreoDatabase = monitoreoDatabase;
    }

    public void setProfileDao(ProfileDao profileDao) {
        this.profileDao = profileDao;
    }

    public void setRoutesManager(RoutesManager routesManager) {
        this.routesManager = routesManager;
    }

    public void setRutasLote(RouteRequest rutasLote) {
        this.rutasLote = rutasLote;
    }

    @Override
    public Single<StateServicesResponse> getStateServices() {
        // The selector is the constant "electoral", so only that case is reached and
        // getStateServicesElectoral is the call actually made; the other cases and the default
        // remain alternatives chosen by that string.
        switch ("electoral") {
            case "lima":
                Timber.d("getStateServices> se pedira los de LIMA");
                return apiService.getStateServicesLima("application/json;charset=UTF-8");
            case "hon":
                Timber.d("getStateServices> se pedira los de Honduras");
                return apiService.getStateServicesHonduras("application/json;charset=UTF-8");
            case "electoral":
                Timber.d("getStateServices> se pedira los de Electoral");
                return apiService.getStateServicesElectoral("application/json;charset=UTF-8");
            case "sigma":
                Timber.d("getStateServices> se pedira los de Sigma");
                return apiService.getStateServicesSigma("application/json;charset=UTF-8");
            case "tijuana":
                Timber.d("getStateServices> se pedira los de Electoral");
                return apiService.getStateServicesTJSeguridad360("application/json;charset=UTF-8");
            case "seguridad":
                Timber.d("getStateServices> se pedira los de Electoral");
                return apiService.getStateServicesSeguridad360("application/json;charset=UTF-8");
            default:
                Timber.d("getStateServices> se pedira los default - Mexico");
                return apiService.getStateServicesGeneric360("https://control.monitoring.example/CONTROLADOR/API/JSON/RegistroPlataforma360", "application/json;charset=UTF-8");
        }
    }

    @Override
    public Single<ServicesByUserResponse> postDependenciesByState(String url) {
        // Sends an empty JSON object as the body; the suffix carries its own leading slash and is
        // appended with no separator, so url is expected without a trailing one.
        return apiService.postDependenciesByState(url.concat("/API/ServiciosPorUsuario"), "application/json;charset=UTF-8", new JSONObject());
    }

    @Override
    public Single<GenericPlataforma360Response> postMailValidation(MailAccountValidation mailAccountValidation) {
        return apiService.postMailValidation("application/json;charset=UTF-8", mailAccountValidation);
    }

    @Override
    public Single<GenericPlataforma360Response> postPhoneValidation(PhoneAccountValidationRequest phoneAccountValidation) {
        return apiService.postPhoneValidation("application/json;charset=UTF-8", phoneAccountValidation);
    }

    @Override
    public Single<RegisterAccountResponse> postRegisterAccount(RegisterAccountRequest registerAccountRequest) {
        return apiService.postRegisterAccount("application/json;charset=UTF-8", registerAccountRequest);
    }

    @Override
    public Single<RegisterModuleResponse> postRegisterModule(Object registerModuleRequest) {
        // The body is an untyped Object, so any serializable module payload, such as the App360
        // passed from updateApp360, goes to this same endpoint.
        return apiService.postRegisterModule("application/json;charset=UTF-8", registerModuleRequest);
    }

    @Override
    public Single<RegisterModuleResponse> updateApp360(App360 app360) {
        // zip waits for both the remote registration and the local Room update, emits only the
        // server response and drops the updated-row count; an error in either one fails the whole
        // Single.
        return Single.zip(apiService.postRegisterModule("application/json;charset=UTF-8", app360), app360Dao.update(app360),
                (registerModuleResponse, integer) -> registerModuleResponse);
    }

    @Override
    public Single<Result<LoginResponse>> postLogin(LoginClaroRequest loginClaroRequest) {
        return apiService.postLogin("application/json;charset=UTF-8", loginClaroRequest)
                .flatMap((loginResponse) -> {
                    // An account that logs in but brings no monitoring modules is turned into a
                    // failure: the response's own flags and message are overwritten so anyone
                    // holding that object sees the rejection, and nothing is written to Room.
                    if (loginResponse.isSuccess() && ListUtils.isEmpty(loginResponse.getMonitoreoModuleRequests())) {
                        final String message = "No puede utilizar esta cuenta para esta aplicación";
                        loginResponse.setMessage(message);
                        loginResponse.setSuccess(false);
                        loginResponse.setError(true);
                        return Single.just(Result.error(loginResponse, message));
                    }
                    if (loginResponse.isSuccess()) {
                        Timber.d("Login -> %s",loginResponse);
                        // Only a successful login with monitoring modules gets here; the local
                        // user row takes the Claro360 id from the response and the user name from
                        // the request, and its third value is left null.
                        return saveLoginModules(new AppUsers(loginResponse.getClaro360().getId(), loginClaroRequest.getUser(), null), loginResponse);
                    } else
                        return Single.just(Result.error(loginResponse, loginResponse.getMessage()));
                });
    }


    @Override
    public Single<List<AppUsers>> checkAppUsers() {
        // Returns the local user rows that saveLoginModules writes after each successful login.
        return appUsersDao.getAppUsers();
    }

    @Override
    public Single<Result<LoginResponse>> saveLoginModules(AppUsers appUser, LoginResponse loginResponse) {
        // Each DAO call only builds a Single; no row is written until the zip below subscribes to
        // all of them.
        Single<List<Long>> insertApp360Module = app360Dao.insert(loginResponse.getApp360());
        Single<Long> insertClaro360Module = claro360Dao.insert(loginResponse.getClaro360());
        Single<List<Long>> insertProfileModule = profileDao.insert(loginResponse.getProfile());
        Single<List<Long>> insertHealthCondition = healthConditionDao.insert(loginResponse.getHealthCondition());
        Single<List<Long>> insertMonitoreoModule = monitoreoDao.insert(loginResponse.getMonitoreoModuleRequests());

        Single<Long> insertAppUser = appUsersDao.insert(appUser);
        // zip waits for all six inserts, ignores the returned ids and emits the login response as
        // a success with its server message; an error in any insert fails the whole Single and no
        // success Result is produced.
        return Single.zip(insertApp360Module, insertClaro360Module, insertProfileModule, insertHealthCondition, insertAppUser, insertMonitoreoModule, (longs, aLong, longs2, longs3, aLong2, longs4) -> Result.success(loginResponse, loginResponse.getMessage()));
    }

    @Override
    public Single<Result<List<Monitoreo>>> getMonitoreo() {
        return monitoreoDao.getAllMonitoreo()
                .flatMap((monitoreo) -> {
                    // A null or empty table yields Result.error that still carries the list;
                    // requestCall, sendSOS, getMonitoreoDirectory and callToUser check isSuccess
                    // before reading index 0.
                    if (monitoreo == null || monitoreo.isEmpty()) {
                        return Single.just(Result.error(monitoreo, "No hay informacion de monitoreo."));
                    } else
                        return Single.just(Result.success(monitoreo, "informacion de monitoreo."));
                });
    }

    @Override
    public Single<Result<CredentialsResponse>> getCredentials(String urlWS,CredentialsRequest credentialsRequest) {
        // urlWS is joined directly to the endpoint name with no separator, so the stored base must
        // already end in one, e.g. a base ending in "/" produces ".../GeneraCredenciales"; any
        // non-null reply counts as success.
        return apiService.postCredentials("application/json;charset=UTF-8", urlWS.concat("GeneraCredenciales"), credentialsRequest).flatMap((credentialsResponse) -> {
            if (credentialsResponse != null)
                return Single.just(Result.success(credentialsResponse, "Credenciales para llamada obtenidas"));
            else
                return Single.just(Result.error(null, "Sin credenciales"));
        });
    }

    @Override
    public Single<Result<CredentialsResponse>> requestCall() {
        return getMonitoreo().flatMap((listResult) -> {
            if (listResult.isSuccess()) {
                // Only the first monitoring row is used, both for the endpoint base and for the
                // user id sent in the credentials request.
                final String urlWS = listResult.getData().get(0).getUrl();
                return getCredentials(urlWS,new CredentialsRequest(listResult.getData().get(0).getUserId()));
            }
            return Single.just(Result.error(null, "No se pudieron obtener credenciales"));
        });
    }

    @Override
    public Single<Result<SOSResponse>> postSOS(String urlWS, String type, String userType, String serviceType, String connectionId, double latitude, double longitude, Monitoreo monitoreo, CredentialsResponse credentialsResponse) {
        // Positional placeholders take the SOS endpoint, the user type and the service type in
        // that order: with userType "5" and serviceType "2" the path becomes urlWS + "SOS/5/2".
        final String pathFormat = "%1$s/%2$s/%3$s";
        // The body combines the credentials' apikey, session id and token, the current day and
        // time formatted by DateUtils from two separate new Date() calls, and latitude/longitude
        // as decimal strings; the monitoring user id fills two positions.
        return apiService.postSOS(
                "application/json;charset=UTF-8",
                String.format(pathFormat, urlWS.concat("SOS"), userType, serviceType)
                , new UserSOSRequest(monitoreo.getUserId(), type, credentialsResponse.getApikey(), credentialsResponse.getIdsesion(), credentialsResponse.getToken(),
                        DateUtils.convertirDateFormatoDia(new Date()), DateUtils.convertirDateFormatoHora(new Date()), connectionId, String.valueOf(latitude), String.valueOf(longitude), false, monitoreo.getUserId())).flatMap((sosResponse) -> {
            // success is compared as text, so only the exact string "true" counts; any other
            // value, "True" included, becomes a Result.error that still carries the response.
            if (sosResponse.getSuccess().equals("true")) {
                return Single.just(Result.success(sosResponse, "Solicitud de llamada exitosa"));
            }
            return Single.just(Result.error(sosResponse, "Ocurrio un problema al solicitar la llamada, intente de nuevo"));
        });
    }

    @Override
    public Single<Result<SOSResponse>> sendSOS(String connectionId,String type, double latitude, double longitude, CredentialsResponse credentialsResponse) {
        // Stops with the monitoring error message when no row is stored, so postSOS is reached
        // only when index 0 exists.
        return getMonitoreo().flatMap((monitoreo)->{
            if (!monitoreo.isSuccess())
                return Single.just(Result.error(null, monitoreo.getMessage()));
            // The first monitoring row supplies the base URL, user type and service type passed on
            // to postSOS.
            Monitoreo monitoreoData = monitoreo.getData().get(0);
            return postSOS(monitoreoData.getUrl(),type, monitoreoData.getUserType(), monitoreoData.getServiceType(),connectionId, latitude, longitude, monitoreoData, credentialsResponse);
        });
    }

    @Override
    public Single<Result<DirectoryResponse>> getMonitoreoDirectory() {
        return getMonitoreo().flatMap((monitoreo) -> {
            if (!monitoreo.isSuccess())
                return Single.just(Result.error(null, monitoreo.getMessage()));
            Monitoreo monitoreoData = monitoreo.getData().get(0);
            // Both comparisons are between different constant strings, so this test is always
            // false and the request is built from the row's user type and service type; the fixed
            // "502"/"0" pair is not sent.
            if ("electoral".equalsIgnoreCase("sinaloa") || "electoral".equalsIgnoreCase("seguridad"))
                return postDirectory(monitoreoData.getUrl(), new DirectoryRequest("502", "0"));
            else
                return postDirectory(monitoreoData.getUrl(), new DirectoryRequest(monitoreoData.getUserType(), monitoreoData.getServiceType()));
        });
    }

    @Override
    public Single<Result<DirectoryResponse>> postDirectory(String urlWS, DirectoryRequest directoryRequest) {
        // Any non-null reply counts as success; the directory contents themselves are not
        // inspected here.
        return apiService.postDirectory("application/json;charset=UTF-8", urlWS.concat("API/ConsultarDirectorio"), directoryRequest).flatMap((directoryResponse) -> {
            if (directoryResponse != null)
                return Single.just(Result.success(directoryResponse, "Directorio obtenido"));
            else
                return Single.just(Result.error(null, "No se pudo obtener el directorio"));
        });
    }

    @Override
    public Single<Result<LlamadaMultiplataformaResponse>> callToUser(DirectoryContact directoryContact) {
        return getMonitoreo().flatMap((monitoreo) -> {
            if (!monitoreo.isSuccess())
                return Single.just(Result.error(null, monitoreo.getMessage()));
            Monitoreo monitoreoData = monitoreo.getData().get(0);
            // Asks for a call from the stored user to exactly one contact, whose id is wrapped in
            // a single-element CallsId list.
            return postCallToUser(monitoreoData.getUrl(), new LlamadaMultiplataformaRequest(monitoreoData.getUserId()
                    , Collections.singletonList(new LlamadaMultiplataformaRequest.CallsId(directoryContact.getIdUser()))));
        });
    }

    @Override
    public Single<Result<LlamadaMultiplataformaResponse>> postCallToUser(String urlWS, LlamadaMultiplataformaRequest llamadaMultiplataformaRequest) {
        return apiService.postCallToUser("application/json;charset=UTF-8", urlWS.concat("API/notificacion/llamada360"), llamadaMultiplataformaRequest)
                .flatMap((llamadaMultiplataformaResponse) -> {
                    // Try turns any exception thrown while reading the apikey, such as one from a
                    // missing credentials object, into false, so a reply without usable
                    // credentials becomes Result.error with the server's mensaje.
                    final boolean existToken = Try.of(() -> !StringsUtils.isEmpty(llamadaMultiplataformaResponse.getCredencialesResponse().getApikey())).getOrElse(false);
                    if (existToken) {
                        return Single.just(Result.success(llamadaMultiplataformaResponse, "Credenciales para llamada"));
                    } else
                        return Single.just(Result.error(null, llamadaMultiplataformaResponse.getMensaje()));
                });
    }


    public RouteRequest getRutasLote() {
        return rutasLote;
    }

    @Override
    public Single<Result<?>> getLocationForMonitoreo(Location location) {
        return getMonitoreo()
                .flatMap((dataMonitoreo) -> {
                    // The GPS record is built once, before the route step runs, so its day and
                    // time reflect when the monitoring row was read and not when the batch upload
                    // finishes; the user id fills both of its first two fields.
                    SeguimientoGPS seguimientoGPS = new SeguimientoGPS(
                            dataMonitoreo.getData().get(0).getUserId(),
                            dataMonitoreo.getData().get(0).getUserId(),
                            DateUtils.convertirDateFormatoDia(new Date()),
                            DateUtils.convertirDateFormatoHora(new Date()),
                            String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude()),
                            "false",
                            PhoneInfo.getOS()
                            , "release"
                            , PhoneInfo.getOS()
                            , false);
                    // Emitido local. saber si actualizar bd local de rutas.
                    return Single.create((emitter) -> {
                        // RoutesManager decides whether queued routes must be uploaded; a null
                        // batch means nothing to send, and the inner Single completes with true
                        // straight away.
                        routesManager.newLocationReceived(location, dataMonitoreo.getData().get(0).getUserId(), (rutasLote) -> {
                            if (rutasLote == null) {
                                Timber.i("gpsVehicularLote> No se enviara el lote de ruta");
                                emitter.onSuccess(true);
                                return;
                            }

                            // Keeps the batch on the repository before uploading so getRutasLote
                            // can return it afterwards.
                            this.rutasLote = rutasLote;
                            Timber.d("gpsVehicularLote> enviando lote de rutas..");
                            final String urlWS = dataMonitoreo.getData().get(0).getUrl();
                            // The batch upload is subscribed here, inside the callback, and
                            // tracked in compositeDisposable instead of being chained into the
                            // returned Single; the emitter completes only from the callbacks
                            // below.
                            DisposableUtils.addDisposableSingleForAServiceWeb(compositeDisposable,
                                    postUserGpsVehicularLote(urlWS, rutasLote)
                                    , (status, message, response) -> {
                                        Timber.i("gpsVehicularLote> " + message);
                                        // Local routes are deleted only after the server accepts
                                        // the batch, so a failed upload leaves them in the local
                                        // db; the emitter then completes with true once the delete
                                        // callback fires, whatever status1 reports.
                                        if (status) {
                                            Timber.i("gpsVehicularLote> elimiando lote de rutas locales...");
                                            DisposableUtils.addDisposableSingleInMainThreadForRoom(compositeDisposable,
                                                    routesManager.deleteAllRoutesOfLocalDb(),
                                                    (status1, message1, response1) -> {
                                                        emitter.onSuccess(true);
                                                    });
                                        } else
                                            emitter.onSuccess(false);
                                    });
                        });
                    }).flatMap((gpsUserStatus) -> {
                        // The boolean from the route step is never read: the single position is
                        // posted afterwards whether the batch was skipped, sent or rejected.
                        final String urlWS = dataMonitoreo.getData().get(0).getUrl();
                        return postUserLocation(urlWS, seguimientoGPS);
                    });
                });
    }

    @Override
    public Single<Result<?>> postUserLocation(String urlWS, SeguimientoGPS seguimientoGPS) {
        // Appends "gpsvehicular" to the base URL; any reply that arrives is wrapped as success, so
        // only an error signal from the ApiService call makes this Single fail.
        return apiService.postUbicacionEmpleado("application/json;charset=UTF-8", urlWS.concat("gpsvehicular"), seguimientoGPS)
                .flatMap((mMessageResponse) -> Single.just(Result.success(mMessageResponse, "Ubicacion enviada.")));
    }

    /**
     * Uploads the queued route batch to "gpsvehicularlote" and wraps every reply that arrives as
     * success, like postUserLocation.
     */
    public Single<Result<?>> postUserGpsVehicularLote(String urlWS, RouteRequest rutasLote) {
        return apiService.postRouteEmployment("application/json;charset=UTF-8", urlWS.concat("gpsvehicularlote"), rutasLote)
                .flatMap((resultRecibidoGPSVehicularLote) -> Single.just(Result.success(resultRecibidoGPSVehicularLote, "Lote Gps enviado.")));
    }

    @Override
    public Single<Result<?>> postEmergencyReceived(String urlWS, EmergencyReceivedRequest emergencyReceivedRequest) {
        // Acknowledges that a notification arrived by posting to RecepcionNotificacion; every
        // reply that arrives becomes a success Result.
        return apiService.postEmergencyReceived("application/json;charset=UTF-8", urlWS.concat("RecepcionNotificacion"), emergencyReceivedRequest)
                .flatMap((resultRecibirEmergencia) -> Single.just(Result.success(resultRecibirEmergencia, "Emergencia recibida")));
    }

    public Single<Result<?>> sendEmergencyReceived(String emergencyId, String hour) {
        // Takes the base URL from the first stored monitoring row and forwards emergencyId and
        // hour unchanged.
        return getMonitoreo()
                .flatMap((dataMonitoreo) ->
                        postEmergencyReceived(dataMonitoreo.getData().get(0).getUrl(), new EmergencyReceivedRequest(emergencyId, hour))
                );
    }

    @Override
    public Single<Result<?>> postEmergencyCallReceived(String urlWS, EmergencyCallRequest emergencyCallRequest) {
        // Reports that an emergency call was answered by posting to respuestaNotificacion; every
        // reply that arrives is wrapped as success.
        return apiService.postEmergencyCallReceived("application/json;charset=UTF-8", urlWS.concat("respuestaNotificacion"), emergencyCallRequest)
                .flatMap(result -> Single.just(Result.success(result, "Llamada emergencia contestada")));
    }

    public Single<Result<?>> sendEmergencyCallReceived(String idSocket, String apikey, String sessionId, String token, String origin, String connectionId, String id) {
        // Only the user id comes from the first monitoring row; the socket id, call credentials,
        // origin and ids are all taken from the caller.
        return getMonitoreo()
                .flatMap((dataMonitoreo) ->
                        postEmergencyCallReceived(dataMonitoreo.getData().get(0).getUrl(), new EmergencyCallRequest(idSocket, apikey, sessionId, token, origin, dataMonitoreo.getData().get(0).getUserId(), connectionId, id))
                );
    }


    @Override
    public Completable deleteAllTables() {
        // fromAction defers clearAllTables until subscription; Room rejects this call on the main
        // thread, so the Completable has to be subscribed on a background scheduler.
        return Completable.fromAction(() -> monitoreoDatabase.clearAllTables());
    }

    public Single<RegisterModuleResponse> updateToken(String token) {
        // Reads the stored App360 row, rewrites it with the new token and pushes it through
        // updateApp360, so the server registration and the local row change together.
        return getApp360Dao().getAll()
                .flatMap((app360) -> {
                    // The stored idUsuario is copied into id360, the new token becomes
                    // firebasekey, and the row is marked active "1" under module "app360" before
                    // being sent and saved.
                    app360.setId360(app360.getIdUsuario());
                    app360.setFirebasekey(token);
                    app360.setActivo("1");
                    app360.setModule("app360");

                    return updateApp360(app360);
                });
    }

    public Single<AutoRegisterUserResponse> autoRegisterUser(AutoRegisterUserRequest autoRegisterUserRequest) {
        // Plain pass-through with no Result wrapping: both errors and unsuccessful replies reach
        // the caller as they are.
        return apiService.postAutoRegisterUser("application/json;charset=UTF-8", autoRegisterUserRequest);
    }

    public Single<RegisterDeviceResponse> registerDevice(RegisterDeviceRequest registerDeviceRequest) {
        // Unlike most methods here, a reply flagged as failure is turned into an error: throwing
        // inside map makes the Single signal onError with this message instead of emitting the
        // response.
        return apiService.registerDevice(registerDeviceRequest)
                .map(registerDeviceResponse -> {
                    if (registerDeviceResponse == null || registerDeviceResponse.getFailure())
                        throw new Exception("Ocurrio un error al registrar el dispositivo");
                    return registerDeviceResponse;
                });
    }

    public Single<ActivateOrDeactivateDeviceResponse> activateOrDeactivateDevice(ActivateOrDeactivateDeviceRequest activateOrDeactivateDeviceRequest) {
        // Follows the same pattern as registerDevice: a reply flagged as failure becomes onError
        // with the given message, and only a non-failed reply is emitted.
        return apiService.deactivateDevice(activateOrDeactivateDeviceRequest)
                .map(activateOrDeactivateDeviceResponse -> {
                    if (activateOrDeactivateDeviceResponse == null || activateOrDeactivateDeviceResponse.getFailure())
                        throw new Exception("Ocurrio un error al desactivar el dispositivo");
                    return activateOrDeactivateDeviceResponse;
                });
    }
}
