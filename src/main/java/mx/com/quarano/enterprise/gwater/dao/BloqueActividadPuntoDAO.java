/*
 * Reads and writes the BloqueActividadPunto table, which links point ids (punto_id) to block or
 * task ids (bloque_actividad_id) with an orden value, in the SQLite database reached through
 * OpemDB. Callers get the one shared instance from obtenerInstancia, which starts OpemDB when it
 * is not yet open. Each query and write method then fetches the database from
 * OpemDB.getSqlDatabase on every call, so no per-call state is kept in fields. Writes come in two
 * shapes: BloqueActividadPunto lists keyed by the point and block pair, and TareaPuntoRel lists
 * carrying the row id. The richest read, selectPuntosXTareaCMedidor, joins the table to Punto,
 * loads each point's PuntoDetalle rows and folds them into a Medidor or a LecturaAgs through
 * fillMedidor or fillMedidorAgs, chosen by the session's company id.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.modelo.entidad.TareaPuntoRel;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.model.BloqueActividadPunto;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;
import mx.com.quarano.enterprise.gwater.model.Medidor;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class BloqueActividadPuntoDAO {

	private static final String TAG = "BloqueActividadPuntoDAO";
	/**
	 * Created eagerly when the class loads, so obtenerInstancia returns this same object whatever
	 * Context is passed.
	 */
	private static BloqueActividadPuntoDAO instancia = new BloqueActividadPuntoDAO();
	
	/**
	 * The SQL texts below use ? placeholders that the methods fill, in order, from String arrays;
	 * each StringBuffer only yields its single literal.
	 */
	private static String INSERT_BLOQUE_PUNTO = new StringBuffer().append("INSERT INTO BloqueActividadPunto (punto_id,bloque_actividad_id,orden) VALUES (?,?,?)").toString();
	private static String SELECT_BLOQUE_PUNTO =  new StringBuffer().append("SELECT * FROM BloqueActividadPunto WHERE  punto_id = ?").toString();
	private static String DELETE_BLOQUE_PUNTO =  new StringBuffer().append("DELETE FROM BloqueActividadPunto WHERE punto_id = ? AND bloque_actividad_id = ? ").toString();
	private static String DELETE_BLOQUES_PUNTO =  new StringBuffer().append("DELETE FROM BloqueActividadPunto WHERE punto_id = ? ").toString();
	private static String SELECT_TODOS_BLOQUE =  new StringBuffer().append("SELECT distinct(bloque_actividad_id) FROM BloqueActividadPunto ").toString();
	private static String SELECT_PUNTOS_X_TAREA =  new StringBuffer().append("SELECT p.* FROM BloqueActividadPunto bap JOIN Punto p ON (bap.punto_id = p.id) WHERE bap.bloque_actividad_id = ? ").toString();
	private static String SELECT_BLOQUE_ID =  new StringBuffer().append("SELECT punto_id FROM BloqueActividadPunto WHERE  bloque_actividad_id = ?").toString();
	/**
	 * The LECTURAS and RELECTURAS variants add a subquery that keeps only points having a
	 * PuntoDetalle row with descripcion 'Tipo Trabajo' and the value shown, '10114' for lecturas
	 * and '10293' for relecturas.
	 */
	private static String SELECT_BLOQUE_ID_LECTURAS =  new StringBuffer().append("SELECT punto_id FROM BloqueActividadPunto WHERE  bloque_actividad_id = ? AND punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')").toString();
	private static String SELECT_BLOQUE_ID_RELECTURAS =  new StringBuffer().append("SELECT punto_id FROM BloqueActividadPunto WHERE  bloque_actividad_id = ? AND punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')").toString();
	/**
	 * count(*) yields exactly one row, aliased total so the cursor can read the column by name.
	 */
	private static String SELECT_PUNTOS_BLOQUE =  new StringBuffer().append("SELECT count(*) as total FROM BloqueActividadPunto WHERE  bloque_actividad_id = ?").toString();
	private static String SELECT_PUNTOS_BLOQUE_LECTURAS =  new StringBuffer().append("SELECT count(*) as total FROM BloqueActividadPunto WHERE  bloque_actividad_id = ? AND punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')").toString();
	private static String SELECT_PUNTOS_BLOQUE_RELECTURAS =  new StringBuffer().append("SELECT count(*) as total FROM BloqueActividadPunto WHERE  bloque_actividad_id = ? AND punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')").toString();

	private static String SELECT_TODOS_ID =  new StringBuffer().append("SELECT id FROM BloqueActividadPunto").toString();
	private static String DELETE_ID =  new StringBuffer().append("DELETE FROM BloqueActividadPunto WHERE id = ?").toString();
	private static String SELECT_BY_ID = new StringBuffer().append("SELECT * FROM BloqueActividadPunto WHERE id = ?").toString();
	/**
	 * Parameters bind in the order punto_id, then bloque_actividad_id, and limit 1 caps the result
	 * at one row.
	 */
	private static String SELECT_BY_TAREA_PUNTO = new StringBuffer().append("SELECT * FROM BloqueActividadPunto WHERE punto_id = ? AND bloque_actividad_id = ? limit 1 ").toString();
	
	
	
	/**
	 * getInstancia is called only while getOpemDB() returns null, so later calls just log a
	 * warning; the returned object is the same for every Context.
	 */
	public static BloqueActividadPuntoDAO obtenerInstancia(Context context) {

		// Se verifica que se haya iniciado la instancia para la BD
		if (OpemDB.getOpemDB() == null) {
			Log.i(TAG, "Iniciando instancia DB");
			OpemDB.getInstancia(context);
		} else {
			Log.w(TAG, "Instancia ya iniciada");
		}

		return instancia;
	}
	
	/***
	 * Elimina los registros de un punto de la tabla BloqueActividadPunto
	 */
	public void deleteBloquesPunto(long punto_id) {
		// Removes every row of the point whatever its block; a point with no rows leaves the table
		// unchanged.
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		String[] argsDelete = { String.valueOf(punto_id) };

		sqlDatabase.delete("BloqueActividadPunto", "punto_id = ?", argsDelete);
	}
	
	/***
	 * Elimina todo de la tabla BloqueActividadPunto
	 */
	public void deleteBloques() {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		// A null whereClause deletes all rows of the table.
		sqlDatabase.delete("BloqueActividadPunto", null, null);
	}
	
	/***
	 * Elimina los registros de un bloque de la tabla BloqueActividadPunto
	 */
	public void deleteBloquesId(long idBloque) {
		// Removes every point linked to the block; rows of the same points under other blocks
		// stay.
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		String[] argsDelete = { String.valueOf(idBloque) };

		sqlDatabase.delete("BloqueActividadPunto", "bloque_actividad_id = ?", argsDelete);
	}
	
	/**
	 * Insertar registros
	 * @param bloquesActividadPunto
	 */
	public void insertBloquePunto(List<BloqueActividadPunto> bloquesActividadPunto){
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		try{
			// One transaction covers the whole list, so either every pair is written or, on
			// failure, none is.
			sqlDatabase.beginTransaction();
			
			String[] argsDelete = null;
			
			for (BloqueActividadPunto bloqueActividadPunto : bloquesActividadPunto){
				argsDelete = new String[] { String.valueOf(bloqueActividadPunto.getPunto_id()) ,String.valueOf(bloqueActividadPunto.getBloque_actividad_id())};
				// Deleting the pair first makes the insert act as a replace: two entries for punto
				// 5 and bloque 2 in one list leave a single row whose orden comes from the later
				// entry.
				sqlDatabase.delete("BloqueActividadPunto", "punto_id = ? AND bloque_actividad_id = ?", argsDelete);
				
				ContentValues newValues= new ContentValues();
				newValues.put("punto_id", bloqueActividadPunto.getPunto_id());
				newValues.put("bloque_actividad_id",bloqueActividadPunto.getBloque_actividad_id() );
				newValues.put("orden",bloqueActividadPunto.getOrden());
				
				// insertOrThrow raises on a failed insert instead of returning -1, which jumps to
				// the catch before the transaction is marked successful.
				sqlDatabase.insertOrThrow("BloqueActividadPunto", null, newValues);
			}
			
			sqlDatabase.setTransactionSuccessful();
		}catch(Exception ex){
			Log.i(TAG, "Error al insertar bloqueActividadPunto ...."+ex.getMessage());
			// The error is wrapped and rethrown, so callers see the failure once the finally has
			// ended the transaction.
			throw new RuntimeException(ex);
		}finally{
			
			// Ending a transaction that was never marked successful rolls back every delete and
			// insert made in this call.
			sqlDatabase.endTransaction();
		}
	}
	
	
	/***
	 * Consultar asignacion punto
	 * @param punto_id
	 */
	public List<BloqueActividadPunto> selectBloquePunto(long punto_id) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		String[] argsSelect = { String.valueOf(punto_id) };
		List<BloqueActividadPunto> bloquesActividadPunto = new ArrayList<BloqueActividadPunto>();  
		BloqueActividadPunto bloqueActividadPunto = null;
		// There is no ORDER BY, so the list follows SQLite's row order, not orden.
		Cursor cursor = sqlDatabase.rawQuery(SELECT_BLOQUE_PUNTO, argsSelect);
		
		try {
		 
			while (cursor.moveToNext()) {
				
				bloqueActividadPunto = new BloqueActividadPunto();
				// Columns are found by name, so the column order of SELECT * does not matter.
				bloqueActividadPunto.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
				bloqueActividadPunto.setBloque_actividad_id(cursor.getLong(cursor.getColumnIndex("bloque_actividad_id")));
				bloqueActividadPunto.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
				bloquesActividadPunto.add(bloqueActividadPunto);
			}
		} finally {
			cursor.close();
		}
		// A point with no rows yields an empty list, never null.
		return bloquesActividadPunto;
	}
	
	/***
	 * Consultar todos los puntos por bloque
	 * @param id_Bloque
	 * @param esTarea0 true para relecturas, false para lecturas
	 */
	public List<Long> selectPuntos(long id_Bloque, boolean esTarea0) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		String[] argsSelect = { String.valueOf(id_Bloque) };
		List<Long> puntos = new ArrayList<Long>();  
		BloqueActividadPunto bloqueActividadPunto = null;
		// esTarea0 true picks the '10293' filter and false the '10114' filter; only the point ids
		// are returned, without orden.
		Cursor cursor = sqlDatabase.rawQuery(esTarea0 ? SELECT_BLOQUE_ID_RELECTURAS : SELECT_BLOQUE_ID_LECTURAS, argsSelect);
		
		try {
		 
			while (cursor.moveToNext()) {
				
				bloqueActividadPunto = new BloqueActividadPunto();
				puntos.add(cursor.getLong(cursor.getColumnIndex("punto_id")));
				 
			}
		} finally {
			cursor.close();
		}
		return puntos;
	}

	/***
	 * Contar los puntos por bloque
	 * @param id_Bloque
	 * @param esTarea0 true para relecturas, false para lecturas
	 */
	public int selectCountPuntosPorBloque(long id_Bloque, boolean esTarea0) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		String[] argsSelect = { String.valueOf(id_Bloque) };
		int totalRegistros = 0;
		// The same esTarea0 choice as in selectPuntos, so the count matches the size of the list
		// selectPuntos returns for the same arguments.
		Cursor cursor = sqlDatabase.rawQuery(esTarea0 ? SELECT_PUNTOS_BLOQUE_RELECTURAS : SELECT_PUNTOS_BLOQUE_LECTURAS, argsSelect);
		
		try {
		 
			// The count query returns one row, so the loop runs once; totalRegistros stays 0 only
			// if no row comes back.
			while (cursor.moveToNext()) {
				 
				totalRegistros = cursor.getInt(cursor.getColumnIndex("total"));
				 
			}
		} finally {
			cursor.close();
		}
		return totalRegistros;
	}
	
	/***
	 * Consultar todos los puntos de una tarea con su medidor
	 * @param context
	 * @param idTarea
	 */
	public List<Punto> selectPuntosXTareaCMedidor(Context context, long idTarea) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		String[] argsSelect = { String.valueOf(idTarea) };
		List<Punto> puntos = new ArrayList<Punto>();  
		Punto punto = null;
		// p.* returns only Punto columns, so the names read below are Punto columns; the join
		// yields one row per link, so a point linked twice to the task appears twice in the list.
		Cursor cursor = sqlDatabase.rawQuery(SELECT_PUNTOS_X_TAREA, argsSelect);
		
		// The application context must be the SessionBean; its company id decides which filler
		// runs for every point of this call.
		int idCompania = ((SessionBean) context.getApplicationContext()).getIdCompania();
		
		PuntoDetalleDAO puntoDetalleDAO = PuntoDetalleDAO.obtenerInstancia(context);
		
		try {
		 
			while (cursor.moveToNext()) {
				
	            punto = new Punto();
	        	punto.setId(cursor.getLong(cursor.getColumnIndex("id")));
				punto.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
				punto.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
				punto.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
				punto.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
				punto.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
				punto.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
				punto.setCreacion(cursor.getString(cursor.getColumnIndex("creacion")));
				punto.setHabilitado(cursor.getInt(cursor.getColumnIndex("habilitado")));
				punto.setPais(cursor.getString(cursor.getColumnIndex("pais")));
				punto.setEstado(cursor.getString(cursor.getColumnIndex("estado")));
				punto.setCiudad(cursor.getString(cursor.getColumnIndex("ciudad")));
				punto.setColonia(cursor.getString(cursor.getColumnIndex("colonia")));
				punto.setCalle(cursor.getString(cursor.getColumnIndex("calle")));
				punto.setExterior(cursor.getString(cursor.getColumnIndex("exterior")));
				punto.setInterior(cursor.getString(cursor.getColumnIndex("interior")));
				punto.setCodigo_postal(cursor.getString(cursor.getColumnIndex("codigo_postal")));
				punto.setNombre_contacto(cursor.getString(cursor.getColumnIndex("nombre_contacto")));
				punto.setEstatus(cursor.getInt(cursor.getColumnIndex("estatus")));
				punto.setUsuario(cursor.getString(cursor.getColumnIndex("usuario")));
				punto.setEs_nuevo(cursor.getInt(cursor.getColumnIndex("es_nuevo")));
				
				// One detail query per point; the detail list is what the filler chosen next
				// reads.
				punto.setDetalle(puntoDetalleDAO.selectDetallePunto(punto.getId()));
				 
				// La compañía 125 usa el formato de lectura Ags
				puntos.add(idCompania == Constantes.ID_VEOLIA_AGS ?  fillMedidorAgs(punto) : fillMedidor(punto));
			}
		} finally {
			cursor.close();
		}
		return puntos;
	}
	
	
	/**
	 * Copies the point's detail values into a new Medidor by matching each descripcion against
	 * fixed keys, ignoring case. Each key is a separate if, so every detail is tested against all
	 * keys, and when a key appears twice the later detail wins. Keys with no detail leave that
	 * Medidor field unset. When getDetalle() is null the point is returned as it is, with no
	 * Medidor attached; otherwise the same Punto object is changed and returned.
	 */
	public Punto fillMedidor(final Punto punto) { 
		if (punto.getDetalle() == null)
			return punto;
		Medidor medidor = new Medidor();
		for(PuntoDetalle puntoDetalle : punto.getDetalle() ){			
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CADF")){
				medidor.setCADF(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("DELEGACION")){
				medidor.setDelegacion(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CONSECLEC")){
				medidor.setConSecLec( puntoDetalle.getValor());
			} 
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("COLONIA")){
				medidor.setColonia(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("EXTERIOR")){
				medidor.setExterior(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("INTERIOR")){
				medidor.setInterior(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("REGION")){
				medidor.setRegion(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CUADRO")){
				medidor.setCuadro(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("MANZANA")){
				medidor.setManzana(puntoDetalle.getValor());
			}			
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("FOLIO")){
				medidor.setFolio(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("USUARIO")){
				medidor.setUsuario(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CALLE")){
				medidor.setCalle(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("MARCAMED")){
				medidor.setMarcamed(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("TIPOTOMA")){
				medidor.setTipoToma(puntoDetalle.getValor());
				
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("SERIEMED")){
				medidor.setSerieMed(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("LOCALES")){
				medidor.setLocales(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("SERIEREG")){
				medidor.setSerieReg(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("VIVIENDAS")){
				medidor.setViviendas(puntoDetalle.getValor());
			} 
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("TIPOMED")){
				medidor.setTipoMed(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("LECTANT")){
				medidor.setLectAnt(puntoDetalle.getValor());
			}
			
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("DIGITOS")){
				medidor.setDigitos(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("FECHALANT")){
				medidor.setFechaLAnt(puntoDetalle.getValor());
				
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("DIAMETRO")){
				medidor.setDiametro(puntoDetalle.getValor());
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CONSANT")){
				medidor.setConsAnt(puntoDetalle.getValor());
				
			}
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("USO")){
				medidor.setUso(puntoDetalle.getValor());
				
			}
			
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CONSPROM")){
				medidor.setConsProm(puntoDetalle.getValor());
				
			}			
			
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CONSPROMCOLONIA")){
				medidor.setConsPromCol(puntoDetalle.getValor());
				
			}
			
			if(puntoDetalle.getDescripcion().equalsIgnoreCase("CAMINO")){
				medidor.setCamino(puntoDetalle.getValor());
				
			}
			
		}	
		punto.setMedidor(medidor);
		return punto;
	}

	/**
	 * Same scheme as fillMedidor for the LecturaAgs format: the keys are labels with spaces and
	 * accents, such as Nombre Cliente or Dígitos, matched ignoring case only, so a label written
	 * without its accent does not match. The result goes through setMedidorAgs, and the point's
	 * Medidor is not touched. A null detail list returns the point unchanged.
	 */
	public Punto fillMedidorAgs(final Punto punto) {

		if (punto.getDetalle() == null)
			return punto;

		LecturaAgs lecturaAgs = new LecturaAgs();

		for (PuntoDetalle puntoDetalle : punto.getDetalle()) {

			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Ruta")) {
				lecturaAgs.setRuta(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Folio")) {
				lecturaAgs.setFolio(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Cuenta")) {
				lecturaAgs.setCuenta(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Nombre Cliente")) {
				lecturaAgs.setNombreCliente(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Dirección")) {
				lecturaAgs.setDireccion(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Colonia")) {
				lecturaAgs.setColonia(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Condición Vivienda")) {
				lecturaAgs.setCondicionVivienda(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Tipo Edificación")) {
				lecturaAgs.setTipoEdificacion(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Situación Comercial")) {
				lecturaAgs.setSituacionComercial(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Uso de Servicio")) {
				lecturaAgs.setUsoDeServicio(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Giro")) {
				lecturaAgs.setGiro(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Serie Precinto")) {
				lecturaAgs.setSeriePrecinto(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Color Precinto")) {
				lecturaAgs.setColorPrecinto(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Medidor Marca")) {
				lecturaAgs.setMedidorMarca(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Medidor Serie")) {
				lecturaAgs.setMedidorSerie(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Ubicación Medidor")) {
				lecturaAgs.setUbicacionMedidor(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Dígitos")) {
				lecturaAgs.setDigitos(puntoDetalle.getValor());
			}

			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Alerta")) {
				lecturaAgs.setAlerta(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Comentario Alerta")) {
				lecturaAgs.setComentarioAlerta(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Consumo Anterior")) {
				lecturaAgs.setConsumoAnterior(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Limite Inferior")) {
				lecturaAgs.setLimiteInferior(puntoDetalle.getValor());
			}
			if (puntoDetalle.getDescripcion().equalsIgnoreCase("Limite Superior")) {
				lecturaAgs.setLimiteSuperior(puntoDetalle.getValor());
			}
		}

		punto.setMedidorAgs(lecturaAgs);
		return punto;
	}
	
	/***
	 * Consultar todos los ids de la tabla BloqueActividadPunto
	 */
	public List<Long> selectTodosId() {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		List<Long> ids = new ArrayList<Long>();
		// Null selection args are allowed because the query has no placeholders; an empty table
		// gives an empty list.
		Cursor cursor = sqlDatabase.rawQuery(SELECT_TODOS_ID, null);
		try {
		 
			while (cursor.moveToNext()) { 
				 ids.add(cursor.getLong(cursor.getColumnIndex("id")));
			}
		} finally {
			cursor.close();
		}
		
		return ids;
	}
	
	/**
	 * Eliminar el registro de acuerdo al id de la tabla BloqueActividadPunto
	 *  
	 *  @param id
	 */
	public void eliminaRegistro(long id) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		String[] args = { String.valueOf(id) };
		// execSQL reports no row count, so deleting an id that has no row does nothing and the log
		// line below is still written.
		sqlDatabase.execSQL(DELETE_ID,args);
		Log.i(TAG, "relacion con id "+id+" eliminada");	
	}
	
	/**
	 * Registrar en base de datos las relaciones entre tarea y punto que se encuentren asignadas
	 * @param bloquesActividadPunto
	 */
	public void insertBloquePunto2(List<TareaPuntoRel> bloquesActividadPunto) {
		// Rows are inserted with the ids carried by TareaPuntoRel, so local ids follow the
		// incoming records; orden is not set here.
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		
		try {
			
			// All inserts share one transaction; the first failing insertOrThrow stops the loop
			// and the whole batch is rolled back.
			sqlDatabase.beginTransaction();
			
			for (TareaPuntoRel bloqueActividadPunto : bloquesActividadPunto) {
				ContentValues newValues = new ContentValues();
				newValues.put("id", bloqueActividadPunto.getId());
				newValues.put("punto_id", bloqueActividadPunto.getFkPunto());
				newValues.put("bloque_actividad_id", bloqueActividadPunto.getFkTarea());
				
				sqlDatabase.insertOrThrow("BloqueActividadPunto", null, newValues);
			    
			}

			sqlDatabase.setTransactionSuccessful();
		} catch (Exception ex) {
			// Unlike insertBloquePunto, the error is logged and sent to Crashlytics but not
			// rethrown, so the method returns normally.
			Log.i(TAG,"Error al insertar bloqueActividadPunto ...." + ex.getMessage());
			FirebaseCrashlytics.getInstance().recordException(ex);
		} finally {
			try { 
				// inTransaction keeps endTransaction from running when no transaction is open; an
				// error while ending it is recorded instead of thrown.
				if (sqlDatabase != null && sqlDatabase.inTransaction()){
					sqlDatabase.endTransaction();
				}
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}
	
	public void actualizaRegistro(TareaPuntoRel tareaPuntoRel) {
		// Rewrites punto_id and bloque_actividad_id of the row with the given id and leaves orden
		// as stored; an id with no row updates nothing and still commits.
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		
		try {
			
			sqlDatabase.beginTransaction();
			
			ContentValues valores = new ContentValues();
			valores.put("punto_id", tareaPuntoRel.getFkPunto());
			valores.put("bloque_actividad_id", tareaPuntoRel.getFkTarea());

			sqlDatabase.update("BloqueActividadPunto", valores, "id = ?", new String[] {String.valueOf(tareaPuntoRel.getId())});

			sqlDatabase.setTransactionSuccessful();
		} catch (Exception ex) {
			// Failures are printed and recorded, not rethrown; since setTransactionSuccessful was
			// not reached, the update is rolled back.
			ex.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(ex);
		} finally {
			try { 
				if (sqlDatabase != null && sqlDatabase.inTransaction())
					sqlDatabase.endTransaction();
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}

	/**
	 * Looks a row up by its id column and fills punto_id, bloque_actividad_id and orden; the id
	 * itself is not copied into the result. Returns null when no row has that id.
	 */
	public BloqueActividadPunto selectByBid(long id) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		BloqueActividadPunto bloqueActividadPunto = null;
		String[] argsSelect = {String.valueOf(id)};
		Cursor cursor = sqlDatabase.rawQuery(SELECT_BY_ID, argsSelect);
		try{
			while(cursor.moveToNext()) {
				bloqueActividadPunto = new BloqueActividadPunto();
				bloqueActividadPunto.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
				bloqueActividadPunto.setBloque_actividad_id(cursor.getLong(cursor.getColumnIndex("bloque_actividad_id")));
				bloqueActividadPunto.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
			}
		}finally {
			cursor.close();
		} 
		return bloqueActividadPunto;
	}

	/**
	 * Returns the link for one point and task pair, or null when none exists; the arguments bind
	 * as text in the query's order, point first, and limit 1 makes the loop run at most once.
	 */
	public BloqueActividadPunto selectByBidTareaAndIdPunto(int idPunto, int idTarea) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		BloqueActividadPunto bloqueActividadPunto = null;
		String[] argsSelect = {String.valueOf(idPunto), String.valueOf(idTarea)};
		Cursor cursor = sqlDatabase.rawQuery(SELECT_BY_TAREA_PUNTO, argsSelect);
		try{
			while(cursor.moveToNext()) {
				bloqueActividadPunto = new BloqueActividadPunto();
				bloqueActividadPunto.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
				bloqueActividadPunto.setBloque_actividad_id(cursor.getLong(cursor.getColumnIndex("bloque_actividad_id")));
				bloqueActividadPunto.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
			}
		}finally {
			cursor.close();
		}
		return bloqueActividadPunto;
	}
}
