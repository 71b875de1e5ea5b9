/*
 * Static helpers for an Android field app: reverse geocoding of coordinates into text or URL-safe
 * text, formatting and shifting timestamps, reading battery level and screen size class, and
 * logging to Logcat or to a daily HTML-like text file. It also has fixed lookup tables that turn
 * numeric code strings into Spanish labels, plus two fixed anomaly lists. The methods share no
 * state except the public REQUEST_CAMERA_CODE field, so they can be called in any order. LogScript
 * relies on getDirectory to choose the file each log line is appended to.
 */
package mx.com.quarano.enterprise.gwater;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.BatteryManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Holds only static members and no instance state, so callers use it directly through the class
 * name.
 */
public class Util {

    /**
     * Public, static and not final, so any code in the app can read or reassign this request code,
     * and the change is seen everywhere.
     */
    public static int REQUEST_CAMERA_CODE = 203;

    /**
     * Reverse-geocodes a coordinate pair into one line of text that starts with the "Dirección:"
     * prefix. Each address line is followed by a space, so a non-empty result always ends with a
     * trailing space. Any failure inside the block, from the geocoder lookup or from reading the
     * result list, is reduced to the fixed "Sin localización Determinada" text, so callers never
     * get an exception or null.
     */
    public static String geoCodeMyLocation(double latitude , double longitude, Context activity) {
        StringBuilder addressText = new StringBuilder();
        try {
            // The device's default locale is passed, so address lines come back in the device's
            // language and format.
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            // Asking for at most one result means only the best match is used; any other
            // candidates are never fetched.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude,1);

            if(addresses != null) {
                // A non-null but empty list makes get(0) throw IndexOutOfBoundsException, which
                // falls into the catch below and yields the "Sin localización Determinada" text
                // rather than the null-list text.
                Address returnedAddress = addresses.get(0);
                addressText.append("Dirección:");
                // The bound is inclusive because getMaxAddressLineIndex returns the last valid
                // index, not a count. It is -1 when the address has no lines, so the loop is
                // skipped and only the prefix is returned.
                for(int i=0; i<=returnedAddress.getMaxAddressLineIndex(); i++) {
                    addressText.append(returnedAddress.getAddressLine(i)).append(" ");
                }
            }    else{
                // Only a null list reaches this branch; the "Dirección:" prefix is not added here.
                addressText.append("No se puede localizar");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed and a fixed text is returned, so the caller cannot tell a
            // network error from an empty result.
            return "Sin localización Determinada";
        }
        return  addressText.toString();
    }

    /**
     * Reverse-geocodes into a single URL-encoded token meant for a query string. Address lines are
     * joined with "*", commas are also turned into "*", and the whole string is then UTF-8
     * URL-encoded. URLEncoder leaves "*" unchanged and turns spaces into "+". For example, lines
     * "A, B" and "C" become "A* B*C*" and then "A*+B*C*". Every failure path returns the encoded
     * "SIN API" text instead.
     */
    public static String geoCodeMyLocationURL(double latitude , double longitude, Context activity) {
        StringBuilder addressText = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude,1);

            if(addresses != null) {
                Address returnedAddress = addresses.get(0);
                for(int i=0; i<=returnedAddress.getMaxAddressLineIndex(); i++) {
                    // The "*" separator is left unchanged by the encoding step, so the receiving
                    // side can split on it after decoding.
                    addressText.append(returnedAddress.getAddressLine(i)).append("*");
                }
            }else{
                // A null result list returns the encoded fallback right away and skips the comma
                // replacement. With UTF-8 encoding this yields "SIN+API".
                return URLEncoder.encode("SIN API", "UTF-8");
            }

            //clean of commas
            return URLEncoder.encode(addressText.toString().replaceAll(",", "*"), "UTF-8");

        } catch (Exception e) {
            try {
                // Geocoder errors and an empty result list (from get(0)) both end here and give
                // the same encoded fallback as a null list.
                return URLEncoder.encode("SIN API", "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        // Reached only when encoding the fallback in the catch throws
        // UnsupportedEncodingException. Every other path has already returned by this point.
        return  "1.0.4 PROD";
    }

    /**
     * Formats the current moment with the caller's SimpleDateFormat pattern, using the device's
     * default locale and time zone. An invalid pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException. A new formatter is built on each call, so no formatter
     * instance is shared between threads.
     */
    public static String getDate(String format){
        Format formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Same as the one-argument version, but formats a given epoch-milliseconds value, for example
     * a stored timestamp, instead of the current time.
     */
    public static String getDate(long saveDate, String format){
        Format formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(saveDate));
    }

    /**
     * Reads the battery level from the sticky ACTION_BATTERY_CHANGED broadcast and returns it as a
     * decimal string.
     */
    public static String getBatteryLevel(Context activity){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver does not subscribe to anything. It only returns the last
        // sticky battery intent, so no unregister call is needed.
        Intent batteryStatus = activity.registerReceiver(null, ifilter);
        // This is the raw EXTRA_LEVEL value; it is not divided by EXTRA_SCALE, so it is a
        // percentage only when the scale is 100. If the extra is missing, the result is "0".
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        return level+"";
    }

    /**
     * Thin wrapper that sends every message at verbose level, so it shows only when the Logcat
     * filter includes verbose.
     */
    public static void Log(String label, String msg){
        // Although this class has a method named Log, Java keeps method names apart from type
        // names, so Log.v here resolves to android.util.Log.
        Log.v(label,msg);
    }

    /**
     * Appends one timestamped line to the day's log file chosen by getDirectory. The line has the
     * form "<p>HH:mm:ss : label :: msg</p>" followed by the platform line separator. An
     * IOException only prints a stack trace, and any other Exception is ignored, so logging never
     * throws back into the caller.
     */
    public static void LogScript(String label, String msg) {
        FileWriter fileWriter = null;
        try {
            // The true flag opens the file in append mode, so entries from the same day build up
            // in one file instead of replacing each other.
            fileWriter = new FileWriter(getDirectory(),true);
            // Only the time of day is written per entry, because the date is already part of the
            // file name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            fileWriter.write("<p>");
            fileWriter.write(simpleDateFormat.format(new Date()));
            fileWriter.write(" : ");
            fileWriter.write(label);
            fileWriter.write(" :: ");
            fileWriter.write(msg);
            fileWriter.write("</p>");
            // The platform line separator is used, so each entry sits on its own line of the file.
            fileWriter.write(System.getProperty("line.separator"));
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception ex){

        } finally {
            // This close in finally also runs when a write above throws before the close in the
            // try is reached, so the file handle is still released on that path.
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the path of today's log file in a "gotTrack" folder. The folder is under "<external
     * storage>/Android" when external storage is mounted, and under the data directory otherwise.
     * The name has the form "Log" + dd_MM_yyyy + ".txt", so a new file starts each calendar day in
     * the device's default time zone.
     */
    private static File getDirectory() {
        File fileDirectory = null;
        String root = null;
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts; read-only or removed storage falls back to the data
        // directory.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory().getAbsolutePath();
            fileDirectory = new File(root.concat("/Android"));
        } else {
            fileDirectory = Environment.getDataDirectory();
        }
        File file = new File(fileDirectory.getAbsolutePath() + "/gotTrack");
        // The result of mkdirs is not checked. It is false both when the folder already exists and
        // when it could not be made, and in the second case the FileWriter in LogScript fails and
        // its IOException is printed there.
        boolean isDirectoroyCreated = file.mkdirs();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy");
        return new File(file, "Log" + simpleDateFormat.format(new Date()) + ".txt");
    }

    /**
     * Parses a timestamp in the "yyyy-MM-dd'T'HH:mm:ssZ" form, shifts it by the given number of
     * minutes, and formats it back in the same pattern. For example, "...T10:00:00-0600" with -30
     * gives the instant 09:30 at -0600. Because the formatter uses the device's default zone, the
     * output's clock time and offset follow that zone, not the input's offset. If parsing fails,
     * the input string is returned unchanged.
     */
    public static String restarFecha(String strFecha, int minutos){

        // The Z pattern letter expects an RFC 822 offset such as -0600; an offset written with a
        // colon or as a bare "Z" makes parse throw ParseException.
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        try{
            // Creamos la fecha a partir de un String
            Calendar cal = Calendar.getInstance();
            // Only the parsed instant matters; the Calendar is used so that minutes can be added
            // with field arithmetic.
            cal.setTime(formatoDelTexto.parse(strFecha));

            // Sumamos los minutos; con un valor negativo se restan
            cal.add(Calendar.MINUTE, minutos);

            // Creamos un String a partir de la nueva fecha
            String fechaModificada = formatoDelTexto.format(cal.getTime());

            return  fechaModificada;

        }catch(ParseException e){
            // The parse error is logged at info level, and the method then falls through to return
            // the original text.
            Log.i("Utils", "Error al obtener la fecha");
        }

        return strFecha;
    }

    /**
     * Does the same shift as restarFecha but returns the resulting Date instead of a formatted
     * string. A parse failure is passed on to the caller as ParseException instead of being
     * hidden.
     */
    public static Date restarDate(String strFecha, int minutos) throws ParseException {

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        // Creamos la fecha a partir de un String
        Calendar cal = Calendar.getInstance();
        cal.setTime(formatoDelTexto.parse(strFecha));

        // Sumamos los minutos; con un valor negativo se restan
        cal.add(Calendar.MINUTE, minutos);
        return  cal.getTime();
    }

    /**
     * Parses a "yyyy-MM-dd'T'HH:mm:ssZ" string into a Date and throws ParseException on bad input.
     * Passing the value through a Calendar returns the same instant that parse produced.
     */
    public static Date getStringDate(String strFecha) throws ParseException {
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Calendar cal = Calendar.getInstance();
        cal.setTime(formatoDelTexto.parse(strFecha));
        return  cal.getTime();
    }

    /**
     * Classifies the device by the size bits of the current configuration's screenLayout, not by
     * pixel density or physical inches.
     */
    public static String isTabletStr(Context context){

        // Tamaño de pantalla LARGE o mayor se considera tableta
        boolean large = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);

        // SIZE_UNDEFINED (0), SMALL and NORMAL all give "SMARTPHONE". LARGE and XLARGE give
        // "TABLET".
        return  large ? "TABLET" : "SMARTPHONE";
    }



    /**
     * Returns how many whole days fec2 is after fec1. Long division truncates toward zero, so 36
     * hours gives 1 and minus 36 hours gives -1. A difference under one day in either direction
     * gives 0. The result is negative when fec2 is earlier. Because whole 24-hour blocks are
     * counted, a daylight-saving shift can make a span across calendar days come out one lower.
     */
    public static int diferenciaXDias(Date fec1, Date fec2) {

        // Resto la segunda fecha menos la primera obteniendo así la diferencia entre las fechas
        long resta = fec2.getTime() - fec1.getTime();

        // Ahora la diferencia esta en milesimas de segundos.
        // Para obtener la diferencia en días, divido la resta entre 86400000 milesimas de día
        resta = resta / (86400000);

        // Damos formato al resultado convirtiéndolo en int
        return (int)resta;
    }


    /**
     * Maps a service-use code string "0" to "18" to its label. Matching is exact except for letter
     * case, which does not matter for digits. " 1" or "01" matches nothing. Null or any unlisted
     * code returns an empty string, never null.
     */
    public static String formatUsoServicio(String usoServicio){
        if(usoServicio != null){
            if(usoServicio.equalsIgnoreCase("0")){
                return  "NO DISPONIBLE";
            }else if(usoServicio.equalsIgnoreCase("1")){
                return  "DOMESTICO";
            }else if(usoServicio.equalsIgnoreCase("2")){
                return  "COMERCIAL";
            }else if(usoServicio.equalsIgnoreCase("3")){
                return  "INDUSTRIAL";
            }else if(usoServicio.equalsIgnoreCase("4")){
                return  "ESTATAL PUBLICO";
            }else if(usoServicio.equalsIgnoreCase("5")){
                return  "MUNICIPAL PUBLICO";
            }else if(usoServicio.equalsIgnoreCase("6")){
                return  "FEDERAL PUBLICO";
            }else if(usoServicio.equalsIgnoreCase("7")){
                return  "ESPECIAL";
            }else if(usoServicio.equalsIgnoreCase("8")){
                return  "SERVICIO 8";
            }else if(usoServicio.equalsIgnoreCase("9")){
                return  "SERVICIO 9";
            }else if(usoServicio.equalsIgnoreCase("10")){
                return  "OPERACION POZO";
            }else if(usoServicio.equalsIgnoreCase("11")){
                return  "POZO PROPIO";
            }else if(usoServicio.equalsIgnoreCase("12")){
                return  "PARQUES Y JARDINES";
            }else if(usoServicio.equalsIgnoreCase("13")){
                return  "ESCUELAS Y HOSPITALES";
            }else if(usoServicio.equalsIgnoreCase("14")){
                return  "DESCARGA AGUAS RESIDUAL EXTRAC";
            }else if(usoServicio.equalsIgnoreCase("15")){
                return  "DESCARGA AGUAS RESIDUAL DESCAR";
            }else if(usoServicio.equalsIgnoreCase("16")){
                return  "HOTELES";
            }else if(usoServicio.equalsIgnoreCase("17")){
                return  "INDUSTRIAS CONVENIOS";
            }else if(usoServicio.equalsIgnoreCase("18")){
                return  "CTN_CATEGORIA";
            }
        }
        // Every value that matches no branch, including null, ends here with an empty string.
        return "";

    }

    /**
     * Maps commercial-status codes to labels. Only "0", "1", "4", "5", "6" and "96" are listed, so
     * codes such as "2" or "3" return an empty string, as null does.
     */
    public static String formatSitComercial(String strOrigen){

        if(strOrigen != null){
            if(strOrigen.equalsIgnoreCase("0")){
                return  "NO DISPONIBLE";
            }else if(strOrigen.equalsIgnoreCase("1")){
                return  "CONEXION";
            }else if(strOrigen.equalsIgnoreCase("4")){
                return  "ORDEN SUSPENSION TOTAL";
            }else if(strOrigen.equalsIgnoreCase("5")){
                return  "SUSPENSION TOTAL";
            }else if(strOrigen.equalsIgnoreCase("6")){
                return  "ORDEN DE CONEXION";
            }else if(strOrigen.equalsIgnoreCase("96")){
                return  "PENDIENTE DE INSTALACION";
            }
        }


        return "";

    }


    /**
     * Maps building-type codes "0" to "7" to labels. Null, padded text or any other code returns
     * an empty string.
     */
    public static String formatTipoEdificacion(String strOrigen){
        if(strOrigen != null){
            if(strOrigen.equalsIgnoreCase("0")){
                return  "NO DISPONIBLE";
            }else if(strOrigen.equalsIgnoreCase("1")){
                return  "CONSTRUIDO";
            }else if(strOrigen.equalsIgnoreCase("2")){
                return  "BALDIO";
            }else if(strOrigen.equalsIgnoreCase("3")){
                return  "EN CONSTRUCCION";
            }else if(strOrigen.equalsIgnoreCase("4")){
                return  "EN RUINAS";
            }else if(strOrigen.equalsIgnoreCase("5")){
                return  "LOTE CON USO DEL SERVICIO";
            }else if(strOrigen.equalsIgnoreCase("6")){
                return  "PROVISIONAL";
            }else if(strOrigen.equalsIgnoreCase("7")){
                return  "VIVIENDA TEMPORAL";
            }
        }


        return "";

    }

    /**
     * Maps occupancy codes "0", "1" and "2" to labels. Anything else, including null, returns an
     * empty string.
     */
    public static String formatCondicionVivienda(String strOrigen){

        if(strOrigen != null){
            if(strOrigen.equalsIgnoreCase("0")){
                return  "NO DISPONIBLE";
            }else if(strOrigen.equalsIgnoreCase("1")){
                return  "OCUPADO";
            }else if(strOrigen.equalsIgnoreCase("2")){
                return  "DESOCUPADO";
            }
        }


        return "";

    }

    /**
     * Maps seal-colour codes "1" to "3". Unlike most tables here it has no "0" entry, so "0"
     * returns an empty string rather than "NO DISPONIBLE".
     */
    public static String formatColorPrecinto(String strOrigen){
        if(strOrigen != null){
            if(strOrigen.equalsIgnoreCase("1")){
                return  "AZUL";
            }else if(strOrigen.equalsIgnoreCase("2")){
                return  "ROJO";
            }else if(strOrigen.equalsIgnoreCase("3")){
                return  "PLOMO";
            }
        }
        return "";
    }

    /**
     * Maps meter-location codes "0" to "5" to labels. Null or any other code returns an empty
     * string.
     */
    public static String formatUbicacionMedidor(String strOrigen){
        if(strOrigen != null){
            if(strOrigen.equalsIgnoreCase("0")){
                return  "NO DISPONIBLE";
            }else if(strOrigen.equalsIgnoreCase("1")){
                return  "DENTRO ACCESIBLE AL LECTURISTA";
            }else if(strOrigen.equalsIgnoreCase("2")){
                return  "FUERA";
            }else if(strOrigen.equalsIgnoreCase("3")){
                return  "REGISTRO";
            }else if(strOrigen.equalsIgnoreCase("4")){
                return  "DENTRO NO ACCESIBLE AL LECTURISTA";
            }else if(strOrigen.equalsIgnoreCase("5")){
                return  "SIN COLUMPIO VISIBLE";
            }
        }
        return "";

    }


    /**
     * Maps alert codes "0" to "5" to labels. "5" is a free-text "other" option, but this method
     * returns only its label and not any specified text.
     */
    public static String formatAlerta(String strOrigen){
        if(strOrigen != null){
            if(strOrigen.equalsIgnoreCase("0")){
                return  "NO DISPONIBLE";
            }else if(strOrigen.equalsIgnoreCase("1")){
                return  "MEDIDOR OCULTO EN ARBUSTOS O PASTO";
            }else if(strOrigen.equalsIgnoreCase("2")){
                return  "ZONA PELIGROSA";
            }else if(strOrigen.equalsIgnoreCase("3")){
                return  "USUARIO AGRESIVO";
            }else if(strOrigen.equalsIgnoreCase("4")){
                return  "MASCOTAS SIN CONTROL";
            }else if(strOrigen.equalsIgnoreCase("5")){
                return  "OTRO (ESPECIFIQUE)";
            }
        }
        return "";
    }

    /**
     * Maps business-type codes to labels through one long chain of comparisons, checked in order.
     * The codes are not contiguous: 20, 22, 39 to 49, 51, 93 and 99 are absent and return an empty
     * string, as null does. Several codes share a label (21, 26 and 27 all give "OFICINA DE
     * GOBIERNO"), so the label cannot be turned back into a unique code.
     */
    public static String formatGiro(String usoServicio){
        if(usoServicio != null){
            if(usoServicio.equalsIgnoreCase("0")){
                return  "NO DISPONIBLE";
            }else if(usoServicio.equalsIgnoreCase("1")){
                return  "CLINICAS Y HOSPITALES";
            }else if(usoServicio.equalsIgnoreCase("2")){
                return  "AUTOBAñOS";
            }else if(usoServicio.equalsIgnoreCase("3")){
                return  "PURIFICADORAS";
            }else if(usoServicio.equalsIgnoreCase("4")){
                return  "GASOLINERAS";
            }else if(usoServicio.equalsIgnoreCase("5")){
                return  "CENTROS COMERCIALES";
            }else if(usoServicio.equalsIgnoreCase("6")){
                return  "LAVANDERIAS";
            }else if(usoServicio.equalsIgnoreCase("7")){
                return  "VIVEROS";
            }else if(usoServicio.equalsIgnoreCase("8")){
                return  "HOTELES";
            }else if(usoServicio.equalsIgnoreCase("9")){
                return  "MERCADOS";
            }else if(usoServicio.equalsIgnoreCase("10")){
                return  "PEQUEñA INDUSTRIA";
            }else if(usoServicio.equalsIgnoreCase("11")){
                return  "DESCARGA A LA RED";
            }else if(usoServicio.equalsIgnoreCase("12")){
                return  "RESTAURANT";
            }else if(usoServicio.equalsIgnoreCase("13")){
                return  "TORTILLERIA";
            }else if(usoServicio.equalsIgnoreCase("14")){
                return  "PALETERIA(PRODUCCION)";
            }else if(usoServicio.equalsIgnoreCase("15")){
                return  "LADRILLERIAS";
            }else if(usoServicio.equalsIgnoreCase("16")){
                return  "MINI SUPER";
            }else if(usoServicio.equalsIgnoreCase("17")){
                return  "PANIFICADORA";
            }else if(usoServicio.equalsIgnoreCase("18")){
                return  "AUTOSERVICIO";
            }else if(usoServicio.equalsIgnoreCase("19")){
                return  "CONSULTORIO";
            }else if(usoServicio.equalsIgnoreCase("21")){
                return  "OFICINA DE GOBIERNO";
            }else if(usoServicio.equalsIgnoreCase("23")){
                return  "PARQUES Y JARDINES";
            }else if(usoServicio.equalsIgnoreCase("24")){
                return  "KINDER O ESCUELA";
            }else if(usoServicio.equalsIgnoreCase("25")){
                return  "EMBOTELLADORAS";
            }else if(usoServicio.equalsIgnoreCase("26")){
                return  "OFICINA DE GOBIERNO";
            }else if(usoServicio.equalsIgnoreCase("27")){
                return  "OFICINA DE GOBIERNO";
            }else if(usoServicio.equalsIgnoreCase("28")){
                return  "CLINICAS Y HOSPITALES";
            }else if(usoServicio.equalsIgnoreCase("29")){
                return  "CLINICAS Y HOSPITALES";
            }else if(usoServicio.equalsIgnoreCase("30")){
                return  "CLINICAS Y HOSPITALES";
            }else if(usoServicio.equalsIgnoreCase("31")){
                return  "KINDER O ESCUELA";
            }else if(usoServicio.equalsIgnoreCase("32")){
                return  "KINDER O ESCUELA";
            }else if(usoServicio.equalsIgnoreCase("33")){
                return  "KINDER O ESCUELA";
            }else if(usoServicio.equalsIgnoreCase("34")){
                return  "PARQUES Y JARDINES";
            }else if(usoServicio.equalsIgnoreCase("35")){
                return  "PARQUES Y JARDINES";
            }else if(usoServicio.equalsIgnoreCase("36")){
                return  "MEDIANA INDUSTRIA";
            }else if(usoServicio.equalsIgnoreCase("37")){
                return  "GRANDE INDUSTRIA";
            }else if(usoServicio.equalsIgnoreCase("38")){
                return  "TAQUERIA";
            }else if(usoServicio.equalsIgnoreCase("50")){
                return  "LOCAL COMERCIAL";
            }else if(usoServicio.equalsIgnoreCase("52")){
                return  "PAPELERIA";
            }else if(usoServicio.equalsIgnoreCase("53")){
                return  "LONCHERIA";
            }else if(usoServicio.equalsIgnoreCase("54")){
                return  "VENTA DE MATERIALES";
            }else if(usoServicio.equalsIgnoreCase("55")){
                return  "ABARROTES (MENUDEO)";
            }else if(usoServicio.equalsIgnoreCase("56")){
                return  "ESTETICA";
            }else if(usoServicio.equalsIgnoreCase("57")){
                return  "VTA. Y/O REPARACION DE COMPUTADORAS";
            }else if(usoServicio.equalsIgnoreCase("58")){
                return  "ARTESANIAS";
            }else if(usoServicio.equalsIgnoreCase("59")){
                return  "ELABORACION DERIVADOS DE LACTEOS";
            }else if(usoServicio.equalsIgnoreCase("60")){
                return  "CARNICERIA";
            }else if(usoServicio.equalsIgnoreCase("61")){
                return  "ESCUELA";
            }else if(usoServicio.equalsIgnoreCase("62")){
                return  "ESPECIAL";
            }else if(usoServicio.equalsIgnoreCase("63")){
                return  "GANADO";
            }else if(usoServicio.equalsIgnoreCase("64")){
                return  "BAR";
            }else if(usoServicio.equalsIgnoreCase("65")){
                return  "MERENDERO";
            }else if(usoServicio.equalsIgnoreCase("66")){
                return  "CANCHA DEPORTIVA";
            }else if(usoServicio.equalsIgnoreCase("67")){
                return  "SALON DE FIESTAS";
            }else if(usoServicio.equalsIgnoreCase("68")){
                return  "OFICINAS";
            }else if(usoServicio.equalsIgnoreCase("69")){
                return  "VIVIENDAS";
            }else if(usoServicio.equalsIgnoreCase("70")){
                return  "ANDAMIOS";
            }else if(usoServicio.equalsIgnoreCase("71")){
                return  "MOBILIARIO";
            }else if(usoServicio.equalsIgnoreCase("72")){
                return  "VEHICULOS";
            }else if(usoServicio.equalsIgnoreCase("73")){
                return  "VIDEO";
            }else if(usoServicio.equalsIgnoreCase("74")){
                return  "MUEBLERIA";
            }else if(usoServicio.equalsIgnoreCase("75")){
                return  "AUTOS";
            }else if(usoServicio.equalsIgnoreCase("76")){
                return  "MOTOCICLETAS";
            }else if(usoServicio.equalsIgnoreCase("77")){
                return  "REFACCIONARIA";
            }else if(usoServicio.equalsIgnoreCase("78")){
                return  "FERRETERIA";
            }else if(usoServicio.equalsIgnoreCase("79")){
                return  "PINTURAS";
            }else if(usoServicio.equalsIgnoreCase("80")){
                return  "ARTICULOS DEPORTIVOS";
            }else if(usoServicio.equalsIgnoreCase("81")){
                return  "MAQUINARIA";
            }else if(usoServicio.equalsIgnoreCase("82")){
                return  "TRANSFORMADORES";
            }else if(usoServicio.equalsIgnoreCase("83")){
                return  "MADEDERIA";
            }else if(usoServicio.equalsIgnoreCase("84")){
                return  "BICICLETAS";
            }else if(usoServicio.equalsIgnoreCase("85")){
                return  "VIDRIO Y ALUMINIO";
            }else if(usoServicio.equalsIgnoreCase("86")){
                return  "TELAS";
            }else if(usoServicio.equalsIgnoreCase("87")){
                return  "ALFOMBRAS";
            }else if(usoServicio.equalsIgnoreCase("88")){
                return  "NOVEDADES";
            }else if(usoServicio.equalsIgnoreCase("89")){
                return  "SISTEMA DE RIEGO";
            }else if(usoServicio.equalsIgnoreCase("90")){
                return  "HILO";
            }else if(usoServicio.equalsIgnoreCase("91")){
                return  "AUTOPARTES";
            }else if(usoServicio.equalsIgnoreCase("92")){
                return  "ELECTRONICA";
            }else if(usoServicio.equalsIgnoreCase("94")){
                return  "SEXSHOP";
            }else if(usoServicio.equalsIgnoreCase("95")){
                return  "INSTRUMENTOS MUSICALES";
            }else if(usoServicio.equalsIgnoreCase("96")){
                return  "PISOS Y ACCESORIOS";
            }else if(usoServicio.equalsIgnoreCase("97")){
                return  "ARTICULOS DE JARDINERIA";
            }else if(usoServicio.equalsIgnoreCase("98")){
                return  "BOMBAS DE AGUA";
            }else if(usoServicio.equalsIgnoreCase("100")){
                return  "ZAPATERIA";
            }else if(usoServicio.equalsIgnoreCase("101")){
                return  "FLORERIA";
            }else if(usoServicio.equalsIgnoreCase("102")){
                return  "COLCHONES";
            }else if(usoServicio.equalsIgnoreCase("103")){
                return  "CELULARES";
            }else if(usoServicio.equalsIgnoreCase("104")){
                return  "PLASTICOS";
            }else if(usoServicio.equalsIgnoreCase("105")){
                return  "LOTERIA";
            }else if(usoServicio.equalsIgnoreCase("106")){
                return  "BAZAR";
            }else if(usoServicio.equalsIgnoreCase("107")){
                return  "IMPRENTA";
            }else if(usoServicio.equalsIgnoreCase("108")){
                return  "ROPA";
            }else if(usoServicio.equalsIgnoreCase("109")){
                return  "JOYERIA";
            }else if(usoServicio.equalsIgnoreCase("110")){
                return  "OPTICA";
            }else if(usoServicio.equalsIgnoreCase("111")){
                return  "APARATOS ORTOPEDICOS";
            }else if(usoServicio.equalsIgnoreCase("112")){
                return  "ABARROTES (MAYOREO)";
            }else if(usoServicio.equalsIgnoreCase("113")){
                return  "ACUARIO";
            }else if(usoServicio.equalsIgnoreCase("114")){
                return  "PALETERIA";
            }else if(usoServicio.equalsIgnoreCase("115")){
                return  "FORRAJES";
            }else if(usoServicio.equalsIgnoreCase("116")){
                return  "CAFETERIA";
            }else if(usoServicio.equalsIgnoreCase("117")){
                return  "VINOS Y LICORES";
            }else if(usoServicio.equalsIgnoreCase("118")){
                return  "FRUTERIA";
            }else if(usoServicio.equalsIgnoreCase("119")){
                return  "FARMACIA";
            }else if(usoServicio.equalsIgnoreCase("120")){
                return  "CREMERIA";
            }else if(usoServicio.equalsIgnoreCase("121")){
                return  "ANTOJERIA";
            }else if(usoServicio.equalsIgnoreCase("122")){
                return  "DULCERIA";
            }else if(usoServicio.equalsIgnoreCase("123")){
                return  "ROSTICERIA";
            }else if(usoServicio.equalsIgnoreCase("124")){
                return  "POLLERIA";
            }else if(usoServicio.equalsIgnoreCase("125")){
                return  "BIRRIERIA";
            }else if(usoServicio.equalsIgnoreCase("126")){
                return  "PIZZERIA";
            }else if(usoServicio.equalsIgnoreCase("127")){
                return  "EMPACADORA DE CARNES";
            }else if(usoServicio.equalsIgnoreCase("128")){
                return  "COCINA ECONOMICA";
            }else if(usoServicio.equalsIgnoreCase("129")){
                return  "CENADURIA";
            }else if(usoServicio.equalsIgnoreCase("130")){
                return  "TORTILLERIA (NIXTAMAL)";
            }else if(usoServicio.equalsIgnoreCase("131")){
                return  "PERIODICO";
            }else if(usoServicio.equalsIgnoreCase("132")){
                return  "PRODUCTOS DE LIMPIEZA";
            }else if(usoServicio.equalsIgnoreCase("133")){
                return  "PERSIANAS (VENTA)";
            }else if(usoServicio.equalsIgnoreCase("134")){
                return  "TALLER DE BALCONERIA";
            }else if(usoServicio.equalsIgnoreCase("135")){
                return  "TALLER DE CARPINTERIA";
            }else if(usoServicio.equalsIgnoreCase("136")){
                return  "TALLER DE HOJALATERIA Y PINTURA";
            }else if(usoServicio.equalsIgnoreCase("137")){
                return  "TALLER DE ELECTRODOMESTICOS";
            }else if(usoServicio.equalsIgnoreCase("138")){
                return  "TALLER DE ELECTRONICA";
            }else if(usoServicio.equalsIgnoreCase("139")){
                return  "TALLER DE TORNO";
            }else if(usoServicio.equalsIgnoreCase("140")){
                return  "TALLER DE MECANICA AUTOMOTRIZ";
            }else if(usoServicio.equalsIgnoreCase("141")){
                return  "TALLER DE COSTURA";
            }else if(usoServicio.equalsIgnoreCase("142")){
                return  "CENTRO DE VERIFICACION";
            }else if(usoServicio.equalsIgnoreCase("143")){
                return  "TALLER DE ENBOBINADO";
            }else if(usoServicio.equalsIgnoreCase("144")){
                return  "TALLER DE TAPICERIA";
            }else if(usoServicio.equalsIgnoreCase("145")){
                return  "TALLER AUTO ELECTRICO";
            }else if(usoServicio.equalsIgnoreCase("146")){
                return  "FUNERARIA";
            }else if(usoServicio.equalsIgnoreCase("147")){
                return  "TINTORERIA";
            }else if(usoServicio.equalsIgnoreCase("148")){
                return  "TALLER DE MAQUINARIA PESADA";
            }else if(usoServicio.equalsIgnoreCase("149")){
                return  "TALLER DE VIDRIO Y ALUMINIO";
            }else if(usoServicio.equalsIgnoreCase("150")){
                return  "RADIODIFUSORA";
            }else if(usoServicio.equalsIgnoreCase("151")){
                return  "VETERINARIA";
            }else if(usoServicio.equalsIgnoreCase("152")){
                return  "CINE";
            }else if(usoServicio.equalsIgnoreCase("153")){
                return  "PENSION";
            }else if(usoServicio.equalsIgnoreCase("154")){
                return  "PELUQUERIA";
            }else if(usoServicio.equalsIgnoreCase("155")){
                return  "ESTACIONAMIENTO";
            }else if(usoServicio.equalsIgnoreCase("156")){
                return  "VIDEOJUEGOS";
            }else if(usoServicio.equalsIgnoreCase("157")){
                return  "MOTEL";
            }else if(usoServicio.equalsIgnoreCase("158")){
                return  "VULCANIZADORA";
            }else if(usoServicio.equalsIgnoreCase("159")){
                return  "FUMIGADORA";
            }else if(usoServicio.equalsIgnoreCase("160")){
                return  "INSTALACION DE SONIDO";
            }else if(usoServicio.equalsIgnoreCase("161")){
                return  "CENTRO DE REHABILITACION";
            }else if(usoServicio.equalsIgnoreCase("162")){
                return  "CENTRO DE INTEGRACION";
            }else if(usoServicio.equalsIgnoreCase("163")){
                return  "BANCO";
            }else if(usoServicio.equalsIgnoreCase("164")){
                return  "GIMNASIO";
            }else if(usoServicio.equalsIgnoreCase("165")){
                return  "CAJA DE AHORRO Y PRESTAMO";
            }else if(usoServicio.equalsIgnoreCase("166")){
                return  "CASA DE EMPEñO";
            }else if(usoServicio.equalsIgnoreCase("167")){
                return  "INTERNET";
            }else if(usoServicio.equalsIgnoreCase("168")){
                return  "RELOJERIA";
            }else if(usoServicio.equalsIgnoreCase("169")){
                return  "ESTUDIO FOTOGRAFICO";
            }else if(usoServicio.equalsIgnoreCase("170")){
                return  "PAQUETERIA";
            }else if(usoServicio.equalsIgnoreCase("171")){
                return  "TALABARTERIA";
            }else if(usoServicio.equalsIgnoreCase("172")){
                return  "ESCUELA DE NATACION";
            }else if(usoServicio.equalsIgnoreCase("173")){
                return  "DESHABITADO";
            }else if(usoServicio.equalsIgnoreCase("174")){
                return  "BODEGA";
            }else if(usoServicio.equalsIgnoreCase("175")){
                return  "RECICLADORA";
            }else if(usoServicio.equalsIgnoreCase("176")){
                return  "GUARDERIA";
            }else if(usoServicio.equalsIgnoreCase("177")){
                return  "BILLAR";
            }else if(usoServicio.equalsIgnoreCase("178")){
                return  "FABRICA DE PANTALONES";
            }else if(usoServicio.equalsIgnoreCase("179")){
                return  "TERMO DE LECHE";
            }else if(usoServicio.equalsIgnoreCase("180")){
                return  "RESTAURANT-BAR";
            }else if(usoServicio.equalsIgnoreCase("181")){
                return  "FABRICA DE BLOCK";
            }else if(usoServicio.equalsIgnoreCase("182")){
                return  "ELABOARCION DE FRITURAS";
            }else if(usoServicio.equalsIgnoreCase("183")){
                return  "BAñOS PIUBLICOS";
            }else if(usoServicio.equalsIgnoreCase("184")){
                return  "CASINO";
            }else if(usoServicio.equalsIgnoreCase("185")){
                return  "PESCADERIA";
            }else if(usoServicio.equalsIgnoreCase("186")){
                return  "IGLESIA";
            }else if(usoServicio.equalsIgnoreCase("187")){
                return  "COMERCIO";
            }else if(usoServicio.equalsIgnoreCase("188")){
                return  "EXTRACCION POZOS";
            }else if(usoServicio.equalsIgnoreCase("189")){
                return  "DESCARGA DE POZOS";
            }else if(usoServicio.equalsIgnoreCase("190")){
                return  "HOTELES CON CONVENIO";
            }else if(usoServicio.equalsIgnoreCase("191")){
                return  "RECUPERACION MERCAODS";
            }else if(usoServicio.equalsIgnoreCase("192")){
                return  "HOTELES RECUPERACION MERCADOS";
            }else if(usoServicio.equalsIgnoreCase("193")){
                return  "GUARDERIA SEDESOL";
            }else if(usoServicio.equalsIgnoreCase("194")){
                return  "USO DOMESTICO";
            }
        }

        // Reached for null and for every code the chain above does not list.
        return "";
    }

    /**
     * Returns the five anomaly labels under which a reading is still kept as valid, in a fixed
     * order. A new ArrayList is built on each call, so a caller may change its copy without
     * affecting later calls.
     */
    public static List<String> anomaliasLecturaValida(){
        List<String> anomalias = new ArrayList<>();
        anomalias.add("LECTURA EXITOSA");
        anomalias.add("MEDIDOR INVERTIDO");
        anomalias.add("CAMBIO MEDIDOR RECIENTE");
        anomalias.add("DESHABITADO CON CONSUMO");
        anomalias.add("MEDIDOR CON DAÑOS");
        return anomalias;
    }

    /**
     * Returns the thirteen anomaly labels under which no valid reading is taken, in a fixed order.
     * Like the valid list, it is rebuilt on each call, so callers own the list they get.
     */
    public static List<String> anomaliasLecturaInvalida(){
        List<String> anomalias = new ArrayList<>();
        anomalias.add("MEDIDOR CON FRAUDE");
        anomalias.add("MEDIDOR NO ACCESIBLE");
        anomalias.add("MEDIDOR OBSTRUIDO");
        anomalias.add("NO LOCALIZADO");
        anomalias.add("BALDIO");
        anomalias.add("RIESGO POR MASCOTA");
        anomalias.add("MEDIDOR RETIRADO POR USUARIO");
        anomalias.add("CASA DESHABITADA");
        anomalias.add("ACCESO DENEGADO");
        anomalias.add("MEDIDOR DESTRUIDO");
        anomalias.add("CARATULA ILEGIBLE");
        anomalias.add("MENOR EN DOMICILIO");
        anomalias.add("MEDIDOR APAGADO");
        return anomalias;
    }


    /**
     * Returns the current time as epoch milliseconds.
     */
    public static long getCurrentDate() {
        Calendar c=Calendar.getInstance();
        // Setting the zone changes only how Calendar fields are read. getTimeInMillis is an
        // absolute instant, so the result is the same whatever zone is set.
        c.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
        return c.getTimeInMillis();
    }

    /**
     * Returns false for every input; neither the context nor the service class is read.
     */
    public static boolean isMyServiceRunning(Context context ,Class<?> serviceClass) {
        return false;
    }

    /**
     * Tells whether the text parses as a Java int. Null, empty text, decimals such as "1.5",
     * surrounding spaces and values outside the int range all return false. A leading "+" or "-"
     * is accepted.
     */
    public static boolean isNumber(String value) {
        if (value == null) {
            return false;
        }
        boolean isNumber =  false;
        try {
            // Integer.parseInt is what decides the result. Widening the value to double has no
            // effect on it.
            double d = Integer.parseInt(value);
            isNumber = true;
        } catch(NumberFormatException nfe) {
            isNumber = false;
        }
        return isNumber;
    }

    /**
     * Reports whether the profile set contains the permission string. A null set counts as having
     * no permissions and returns false instead of throwing.
     */
    public static boolean havePermission(Set<String> profile, String per) {
        if (profile == null) {
            return false;
        } else {
            return profile.contains(per);
        }
    }

    /**
     * Formats a duration in seconds as "HH:MM:SS". For example, 3725 seconds gives tmin 62.08, so
     * hours is 1, minutes 62 % 60 = 2, and seconds 3725 % 60 = 5, which gives "01:02:05".
     * Fractional seconds are dropped. Hours are not capped, so 100 hours or more prints three or
     * more digits.
     */
    public static String formatTime(double tsegundos){
        double tmin = tsegundos/60;
        // Hours are taken as whole minutes divided by 60, truncated toward zero by the int cast.
        int horas = (int) (tmin/60);
        // This is the total number of whole minutes; the check below reduces it to the minutes
        // left within the current hour.
        int min = (int) (tmin);
        if(min >= 60){
            min = (min % 60);
        }
        // The double modulo keeps any fraction, for example 61.7 % 60 = 1.7, and the cast below
        // drops it to 1.
        double seg = (tsegundos % 60);
        if(seg != 0){
            seg = (int) seg;
        }else{
            seg = 0;
        }


        // %02d pads each field to at least two digits but never shortens a longer value.
        String time = String.format("%02d:%02d:%02d", horas, min, (int)seg);
        return time;

    }

    /**
     * Returns the constant "E" on every call; no device signal is read.
     */
    public static String getSignalLevel() {
        return "E";
    }
}
