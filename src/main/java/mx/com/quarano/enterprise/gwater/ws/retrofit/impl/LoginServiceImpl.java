/*
 * Signs a user in against the remote login endpoint and, on success, rebuilds the local session
 * and user table from the server's answer. login first looks the credentials up in the local user
 * store and picks a device identifier. It then sends the credentials, cloud token and hardware
 * details asynchronously through Retrofit. Every outcome reaches the shared CallbackService as a
 * status string plus a message. When the credentials matched no local user, cached tables are
 * wiped and updateStatusSession sends status 0 for the user id the session still holds, which
 * fires the same callback again.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashSet;
import java.util.Set;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.dao.CompaniaPermisoDao;
import mx.com.quarano.enterprise.gwater.dao.NotificacionesDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.UsuarioDAO;
import mx.com.quarano.enterprise.gwater.model.CompaniaPermiso;
import mx.com.quarano.enterprise.gwater.model.Usuario;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.ILoginService;
import mx.com.quarano.enterprise.gwater.ws.retrofit.ISessionOperations;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.Movil;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestLogin;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestSessionStatus;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginServiceImpl {

    private static final String TAG = LoginServiceImpl.class.getSimpleName();

    /**
     * Context, session and callback are supplied once by the caller and shared by every request
     * this instance makes; the callback may be invoked more than once per login, because
     * updateStatusSession reports through it too.
     */
    private final Context context;
    private final SessionBean session;
    private final CallbackService callbackService;

    public LoginServiceImpl(Context context, SessionBean sessionBean, CallbackService callbackService) {

        this.callbackService = callbackService;
        this.context = context;
        this.session = sessionBean;
    }

    /**
     * Returns as soon as the request is queued; the result arrives later as callback("OK", "") on
     * success, or callback("NO", message) on a server error, an empty body or a network failure.
     */
    public void login(final String user, final String pwd, boolean isCustomerService) {

        // The local lookup runs before the request is sent, and its result is only checked for
        // null later: a null result on a successful login triggers the wipe of cached data.
        final UsuarioDAO usuarioDAO = UsuarioDAO.obtenerInstancia(context);
        final Usuario usuario = usuarioDAO.validaUsuario2(user, pwd);

        // The TelephonyManager identifier is used only when READ_PHONE_STATE is granted and the OS
        // is older than Android 10 (Q); in every other case the Settings.Secure ANDROID_ID is
        // used. The chosen value is sent as device_imei and later stored in the session.
        final String devideId;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            devideId = telephonyManager.getDeviceId();
        } else {
            devideId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        RequestLogin requestLogin = new RequestLogin();
        mx.com.quarano.enterprise.gwater.ws.retrofit.request.Usuario usuarioos = new mx.com.quarano.enterprise.gwater.ws.retrofit.request.Usuario();
        Movil movil = new Movil();

        // A new service proxy is created from the shared Retrofit instance on every call.
        ILoginService service = APIClient.getRetrofit().create(ILoginService.class);

        usuarioos.setUsuario(user);
        usuarioos.setPassword(pwd);
        // The cloud token is whatever the session holds at the moment login is called.
        usuarioos.setToken_cloud(session.getTokenCloud());
        movil.setApp_id("mx.com.quarano.enterprise.gwater");
        movil.setApp_version("1.0.4 PROD");
        movil.setDevice_imei(devideId);
        movil.setDevice_manufacturer(Build.MANUFACTURER);
        movil.setDevice_model(Build.MODEL);
        movil.setDevice_os("Android");
        requestLogin.setUsuario(usuarioos);
        requestLogin.setMovil(movil);

        // enqueue sends the request off the calling thread, so none of the work in onResponse has
        // happened when login returns.
        Call<ResponseLogin> call = service.login(requestLogin);

        Log.i(TAG, "Enviando request");
        call.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {

                // Retrofit yields a null body for non-2xx responses as well as for an empty
                // payload, so both end in the "Error en login" branch.
                ResponseLogin loginResponse = response.body();

                if (loginResponse != null) {
                    // An error code of 0 means success; any other value is passed to the caller
                    // with the server's description.
                    if (loginResponse.getError() == 0) {

                        PuntoDAO puntoDAO = PuntoDAO.obtenerInstancia(context);
                        BloqueDAO bloqueDAO = BloqueDAO.obtenerInstancia(context);
                        PuntoDetalleDAO puntoDetalleDAO = PuntoDetalleDAO.obtenerInstancia(context);
                        TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
                        NotificacionesDAO notificacionesDAO = NotificacionesDAO.obtenerInstancia(context);


                        // Stored users are deleted on every successful login; the user built from
                        // the response is inserted at the end, so the table ends up holding just
                        // the new account unless that insert fails.
                        usuarioDAO.deleteUsuarios();

                        // When the credentials matched no local user, cached points, details,
                        // tickets, notifications and blocks are cleared and the session's
                        // permission sets are reset before the new data is written.
                        if (usuario == null) {

                            puntoDAO.borrarTodosPuntos();
                            puntoDetalleDAO.borrarDetalles();
                            ticketDAO.borrarTodosTickets();
                            notificacionesDAO.borraTodo();
                            bloqueDAO.borrarBloques();

                            // confirmSMS is the inverse of the server flag: autenticacionSMS 1
                            // gives false, any other value gives true.
                            session.setConfirmSMS(loginResponse.getUsuarioCia().getAutenticacionSMS() == 1 ? false : true);
                            session.setPermisos(null);
                            session.setCompaniaPermisos(null);
                            // The phone number cleared here is set again from the response further
                            // down.
                            session.setNumeroTelefonico("");

                            // Reads getUserId_2 before any session field is overwritten below, so
                            // it sees the value left by the previous session; its own "SI" or "NO"
                            // callback may reach the caller before or after the final "OK".
                            updateStatusSession((int) session.getUserId_2(), 0);
                        }

                        // The stored user takes id, user_id, password, user name and e-mail from
                        // the response. Company, profile and type ids are 0, it is marked enabled,
                        // and the device, version, token and last-login text fields are empty.
                        Usuario user = new Usuario();
                        user.setId(loginResponse.getUsuarioCia().getId());
                        user.setCia_id(0);
                        user.setPerfil_id(0);
                        user.setUser_id(loginResponse.getUsuarioCia().getId());
                        user.setUsuario_tipo_id(0);
                        user.setTelefono("");
                        user.setPasssword(loginResponse.getUsuarioCia().getPassword());
                        user.setHabilitado(1);
                        user.setDevice_model("");
                        user.setDevice_so("");
                        user.setVersion_app("");
                        user.setToken_cloud("");
                        user.setLast_login("");
                        user.setUserName(loginResponse.getUsuarioCia().getUser());
                        user.setCorreo(loginResponse.getUsuarioCia().getCorreo());

                        // Identity, e-mail, company and phone number come from the response;
                        // setInSession and setRestreo are both set to true and the device id
                        // chosen above is kept.
                        session.setUserId(loginResponse.getUsuarioCia().getId());
                        session.setUserName(loginResponse.getUsuarioCia().getNombre());
                        session.setUserEmail(loginResponse.getUsuarioCia().getCorreo());
                        session.setIdCompania(loginResponse.getCompania().getId());
                        session.setCompania(loginResponse.getCompania().getNombre());
                        session.setNumeroTelefonico(loginResponse.getUsuarioCia().getNumeroTelefonico());
                        session.setCiaId(0);
                        session.setInSession(true);
                        session.setRestreo(true);
                        session.setImei(devideId);
                        // Unlike confirmSMS, this flag is true only when the server value equals
                        // 1.
                        session.setAutenticacionSMS(loginResponse.getUsuarioCia().getAutenticacionSMS() == 1);

                        // A failure to tag Crashlytics with the user name is only printed and does
                        // not stop the login.
                        try {
                            FirebaseCrashlytics.getInstance().setUserId(loginResponse.getUsuarioCia().getUser());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Module names are gathered into a set, so duplicate permissions collapse
                        // into one entry; when the list is null the session keeps its earlier
                        // permissions, which are null if the wipe above ran.
                        try {
                            if (loginResponse.getUsuarioPermiso() != null) {
                                Set<String> permisosSet = new HashSet<>();
                                for (ResponseLogin.UsuarioPermiso usuarioPermiso : loginResponse.getUsuarioPermiso()) {
                                    permisosSet.add(usuarioPermiso.getModulo());
                                }
                                session.setPermisos(permisosSet);
                            }
                            // Each company permission from the response is copied field by field
                            // into a CompaniaPermiso and inserted through the DAO one at a time.
                            if (loginResponse.getCompaniaPermisos() != null) {
                                CompaniaPermisoDao companiaPermisoDao = CompaniaPermisoDao.obtenerInstancia(context);
                                CompaniaPermiso companiaPermiso;
                                for (ResponseLogin.CompaniaPermisoEntity companiaPermisoEntity : loginResponse.getCompaniaPermisos()) {
                                    companiaPermiso = new CompaniaPermiso();
                                    companiaPermiso.setId(companiaPermisoEntity.getId());
                                    companiaPermiso.setPropiedad(companiaPermisoEntity.getPropiedad());
                                    companiaPermiso.setValor(companiaPermisoEntity.getValor());
                                    companiaPermiso.setTipo(companiaPermisoEntity.getTipo());
                                    companiaPermisoDao.insertPermiso(companiaPermiso);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while copying permissions is recorded in Crashlytics
                            // and the login still reports OK; items after the failing one are
                            // skipped.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }


                        // Insert failures are only printed, so the caller still receives "OK" even
                        // when the user row was not stored.
                        try {
                            usuarioDAO.insertUsuario(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        callbackService.callback("OK", "");
                    } else {
                        // A server rejection logs the description and forwards it to the caller
                        // with status NO.
                        Log.w(TAG, "NO, " + loginResponse.getErrorDescripcion());
                        callbackService.callback("NO", loginResponse.getErrorDescripcion());
                    }
                } else {
                    Log.i(TAG, "Response nulo");
                    callbackService.callback("NO", "Error en login");
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // Network and conversion failures are logged, recorded in Crashlytics and reported
                // as "Error de red"; String.valueOf turns a null message into text, because
                // Android's Log rejects a null message.
                Log.w(TAG, String.valueOf(t.getMessage()));
                FirebaseCrashlytics.getInstance().recordException(t);
                callbackService.callback("NO", "Error de red");
            }
        });
    }


    /**
     * Sends a session status for a user without waiting; login sends status 0. Any received
     * response is reported as callback("SI", ""), whatever its content, and only a transport
     * failure gives "NO".
     */
    public void updateStatusSession(int userId, int status) {
        RequestSessionStatus statusRequest = new RequestSessionStatus();
        statusRequest.setIdUsuario(userId);
        statusRequest.setStatusSession(status);
        ISessionOperations operations = APIClient.getRetrofit().create(ISessionOperations.class);
        Call<BaseResponse> call = operations.updateSessionStatus(statusRequest);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse;
                // An error code of 1 is only logged; other codes and an empty body pass silently.
                if ((baseResponse = response.body()) != null && (baseResponse.getError() == 1))
                    Log.e(TAG, baseResponse.getErrorDescripcion());
                callbackService.callback("SI", "");
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, String.valueOf(t.getMessage()));
                FirebaseCrashlytics.getInstance().recordException(t);
                callbackService.callback("NO", "");
            }
        });
    }
}
