/*
 * Keeps the app's session and settings in the default SharedPreferences and serves as the
 * Application object, so screens can reach them by casting their application. onCreate must run
 * first: it loads the preferences, stores this instance for getInstance and starts Firebase
 * Analytics. After that, each getter reads one key and returns a fixed default when the key is
 * absent, and each setter writes one key and commits at once. Every key name comes from a string
 * resource, so the values live on disk across restarts rather than in fields.
 */
package mx.com.quarano.enterprise.gwater;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

import mx.com.quarano.enterprise.gwater.dao.UsuarioDAO;
import mx.com.quarano.enterprise.gwater.model.Usuario;

/**
 * Declared as the application class, Android creates one instance per process and calls onCreate
 * on it before any activity starts.
 */
public class SessionBean extends MultiDexApplication {
	private static final String TAG = "SessionBean";
	/**
	 * Null until onCreate runs; every getter and setter reads it, so none of them work on an
	 * instance whose onCreate has not run.
	 */
	private SharedPreferences preferences = null;
	/**
	 * Set by onCreate to the instance Android created; getInstance returns it from then on.
	 */
	private static SessionBean sessionBean;
	private FirebaseAnalytics analytics;
	/**
	 * Once the app has started, returns the instance Android created; only before onCreate does it
	 * build a new object, and that object has no preferences loaded.
	 */
	public static SessionBean getInstance() {
		if (sessionBean == null) {
			sessionBean = new SessionBean();
		}
		return sessionBean;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Stored after the preferences are loaded, so an instance handed out by getInstance
		// already has preferences set.
		sessionBean = this;
		analytics = FirebaseAnalytics.getInstance(this);
	}

	public void iniciarSesion() {
		// Only obtains the UsuarioDAO instance for the application context and does nothing else;
		// cerrarSesion below does the same.
		UsuarioDAO.obtenerInstancia(getApplicationContext());
	}

	public void cerrarSesion() {
		UsuarioDAO.obtenerInstancia(getApplicationContext());
	}

	/**
	 * Returns 0 when no id was ever saved; getUsuario passes this value straight to the DAO
	 * lookup.
	 */
	public long getUserId_2() {
		return preferences.getLong(getApplicationContext().getString(R.string.user_id), 0);
	}

	public void setUserId(long user_id) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(getApplicationContext().getString(R.string.user_id), user_id);
		// commit writes to disk synchronously before returning, so a value read right after this
		// call, even from a new process, sees it; the boolean result is ignored. Every setter
		// below follows this pattern.
		editor.commit();
	}

	public String getUserName() {
		// Each key is the text of a string resource, not the resource id, so changing a resource's
		// text changes the key, and values saved under the old text are no longer found.
		return preferences.getString(getApplicationContext().getString(R.string.user_name), "");
	}

	public void setUserName(String userName) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.user_name), userName);
		editor.commit();
	}

	public String getCalidadImagenes() {
		// Stored as a String, with "50" as the default when nothing has been saved.
		return preferences.getString(getApplicationContext().getString(R.string.tam_imagen), "50");
	}

	public void setCalidadImagenes(String porcentaje) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.tam_imagen), porcentaje);
		editor.commit();
	}

	public int getMuestraNotificacionGeofence() {
		// An int flag that defaults to 1, so the stored value is 1 until
		// setMuestraNotificacionGeofence writes another.
		return preferences.getInt(getApplicationContext().getString(R.string.muestra_notificacion_geofence), 1);
	}

	public void setMuestraNotificacionGeofence(int see) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(getApplicationContext().getString(R.string.muestra_notificacion_geofence), see);
		editor.commit();
	}

	public String getUserCompleteName() {
		return preferences.getString(getApplicationContext().getString(R.string.user_complete_name), "");
	}

	public void setUserCompleteName(String userCompleteName) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.user_complete_name), userCompleteName);
		editor.commit();
	}

	public String getUserEmail() {
		return preferences.getString(getApplicationContext().getString(R.string.user_email), "");
	}

	public void setUserEmail(String userEmail) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.user_email), userEmail);
		editor.commit();
	}

	public String getLastLatitude() {
		// The last latitude, longitude, altitude and velocity are all kept as strings defaulting
		// to "0", so callers must parse them before any arithmetic.
		return preferences.getString(getApplicationContext().getString(R.string.last_latitude), "0");
	}

	public void setLastLatitude(String lastLatitude) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.last_latitude), lastLatitude);
		editor.commit();
	}

	public String getLastLongitude() {
		return preferences.getString(getApplicationContext().getString(R.string.last_longitude), "0");
	}

	public void setLastLongitude(String lastLongitude) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.last_longitude), lastLongitude);
		editor.commit();
	}

	public String getLastAltitude() {
		return preferences.getString(getApplicationContext().getString(R.string.last_altitude), "0");
	}

	public void setLastAltitude(String lastAltitude) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.last_altitude), lastAltitude);
		editor.commit();
	}

	public int getLastLevel() {
		return preferences.getInt(getApplicationContext().getString(R.string.last_level), 0);
	}

	public void setLastLevel(int lastLevel) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(getApplicationContext().getString(R.string.last_level), lastLevel);
		editor.commit();
	}

	public String getLastVelecidad() {
		return preferences.getString(getApplicationContext().getString(R.string.last_velocidad), "0");
	}

	public void setLastVelecidad(String lastVelecidad) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.last_velocidad), lastVelecidad);
		editor.commit();
	}

	public boolean isInSession() {
		// Defaults to false, so a fresh install or cleared data reads as not in session.
		return preferences.getBoolean(getApplicationContext().getString(R.string.in_session), false);
	}

	public void setInSession(boolean session) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(getApplicationContext().getString(R.string.in_session), session);
		editor.commit();
	}

	public boolean isConfirmSMS() {
		return preferences.getBoolean(getApplicationContext().getString(R.string.is_confirm_sms), false);
	}

	public void setConfirmSMS(boolean session) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(getApplicationContext().getString(R.string.is_confirm_sms), session);
		editor.commit();
	}

	public boolean isAlertGPSOpen() {
		return preferences.getBoolean(getApplicationContext().getString(R.string.is_alert_gps_open), false);
	}

	public void setAlertGPSOpen(boolean isOpen) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(getApplicationContext().getString(R.string.is_alert_gps_open), isOpen);
		editor.commit();
	}

	public boolean getRastreo() {
		return preferences.getBoolean(getApplicationContext().getString(R.string.rastreo), false);
	}

	/**
	 * Writes the same key that getRastreo reads.
	 */
	public void setRestreo(boolean rastreo) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(getApplicationContext().getString(R.string.rastreo), rastreo);
		editor.commit();
	}

	public long getLastTimeGPSDisabled() {
		return preferences.getLong(getApplicationContext().getString(R.string.lastTimeGPSDisabled), 0);
	}

	public void setLastTimeGPSDisabled(long lastTime) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(getApplicationContext().getString(R.string.lastTimeGPSDisabled), lastTime);
		editor.commit();
	}

	public String getUltimaSincronizacion() {
		return preferences.getString(getApplicationContext().getString(R.string.ultimaSincronizacion), "");
	}

	public void setUltimaSincronizacion(String ultimaSincronizacion) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.ultimaSincronizacion), ultimaSincronizacion);
		editor.commit();
	}

	public long getCiaId() {
		return preferences.getLong(getApplicationContext().getString(R.string.cia_id), 0);
	}

	public void setCiaId(long miliseconds) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(getApplicationContext().getString(R.string.cia_id), miliseconds);
		editor.commit();
	}

	public int getIntervalGPS() {
		// Defaults to 300 when no interval has been saved.
		return preferences.getInt(getApplicationContext().getString(R.string.interval_gps), 300);
	}

	public void setIntervalGPS(int segundos) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(getApplicationContext().getString(R.string.interval_gps), segundos);
		editor.commit();
	}

	public String getImei() {
		return preferences.getString(getApplicationContext().getString(R.string.imei), "");
	}

	public void setImei(String imei) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.imei), imei);
		editor.commit();
	}

	/**
	 * Returns the fixed 3000L without reading preferences; no setter changes it.
	 */
	public Long getTimerListener() {
		return 3000L;

	}

	/**
	 * Reads the saved user id and asks UsuarioDAO for that record; when no id was saved, the
	 * lookup runs with id 0.
	 */
	public Usuario getUsuario() {
		UsuarioDAO usuarioDAO = UsuarioDAO.obtenerInstancia(getApplicationContext());
		Usuario user = usuarioDAO.getUsuarioForId(getUserId_2());
		return user;
	}

	public String getLastProvider() {
		return preferences.getString(getApplicationContext().getString(R.string.last_provider), "");
	}

	public void setLastProvider(String lastProvider) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.last_provider), lastProvider);
		editor.commit();
	}

	public long getFechaLocalizacion() {
		return preferences.getLong(getApplicationContext().getString(R.string.fecha_localizacion), 0);
	}

	public void setFechaLocalizacion(long miliseconds) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(getApplicationContext().getString(R.string.fecha_localizacion), miliseconds);
		editor.commit();
	}

	public int getFiltroEstatusPreferer() {
		return preferences.getInt(getApplicationContext().getString(R.string.filtroEstatusPreferer), 0);
	}

	public void setFiltroEstatusPreferer(int id) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(getApplicationContext().getString(R.string.filtroEstatusPreferer), id);
		editor.commit();
	}

	public int getIdCompania() {
		// Uses the Application's own getString rather than getApplicationContext; both read the
		// same resources, so the key is resolved the same way.
		return preferences.getInt(getString(R.string.idCompania), 0);
	}

	public void setIdCompania(int idCompania) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(getString(R.string.idCompania), idCompania);
		editor.commit();
	}

	public String getTokenCloud() {
		return preferences.getString(getApplicationContext().getString(R.string.tokenCloud), "");
	}

	public void setTokenCloud(String token) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.tokenCloud), token);
		editor.commit();
	}

	public String getCompania() {
		return preferences.getString(getApplicationContext().getString(R.string.compania), "");
	}

	public void setCompania(String compania) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.compania), compania);
		editor.commit();
	}

	/**
	 * putStringSet stores the set's contents under one key; under the SharedPreferences contract,
	 * a caller should not change the set it passed in after this call.
	 */
	public void setListadoPosiciones(Set<String> listado) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putStringSet(getResources().getString(R.string.posicion_listado), listado);
		editor.commit();
	}

	public Set<String> getListadoPosiciones() {
		// Returns an empty HashSet when nothing was saved. Under the SharedPreferences contract,
		// the set returned from storage must not be modified; copy it before changing it.
		return preferences.getStringSet(getResources().getString(R.string.posicion_listado), new HashSet<String>());
	}

	// Configuraciones
	public boolean isAutenticacionSMS() {
		return preferences.getBoolean(getApplicationContext().getString(R.string.autenticacion_sms), false);
	}

	public void setAutenticacionSMS(boolean status) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(getApplicationContext().getString(R.string.autenticacion_sms), status);
		editor.commit();
	}

	public String getNumeroTelefonico() {
		return preferences.getString(getApplicationContext().getString(R.string.numeroTelefonico), "");
	}

	public void setNumeroTelefonico(String numeroTelefonico) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.numeroTelefonico), numeroTelefonico);
		editor.commit();
	}



	public void setPermisos(Set<String> permisos) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putStringSet(getApplicationContext().getString(R.string.permisos), permisos);
		editor.commit();
	}

	public Set<String> getPermisos() {
		// Unlike getListadoPosiciones, the default here is null, so callers must check for null
		// before iterating when no permissions were saved.
		return preferences.getStringSet(getApplicationContext().getString(R.string.permisos), null);
	}

	public void setCompaniaPermisos(Set<String> permisos) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putStringSet(getApplicationContext().getString(R.string.login_permisos_compania), permisos);
		editor.commit();
	}

	public Set<String> getCompaniaPermisos() {
		// Also returns null when the key is absent.
		return preferences.getStringSet(getApplicationContext().getString(R.string.login_permisos_compania), null);
	}

	public boolean getOnPause() {
		return preferences.getBoolean(getApplicationContext().getString(R.string.session_on_pause), false);
	}

	public void setOnPause(boolean status) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(getApplicationContext().getString(R.string.session_on_pause), status);
		editor.commit();
	}

	public String getOperativo() {
		return preferences.getString(getApplicationContext().getString(R.string.session_operativo), "");
	}

	public void setOperativo(String operativo) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getApplicationContext().getString(R.string.session_operativo), operativo);
		editor.commit();
	}
}
