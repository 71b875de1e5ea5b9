/*
 * Static helpers for an Android app: file access under external storage, network and device
 * queries, notification channels and foreground notifications, round initials bitmaps, calendar
 * and schedule checks, and conversion of the key/value detail lists of Punto objects into Medidor
 * or LecturaAgs objects. The shared state is the two static date formatters and the public
 * CHANNEL_ID, which createChannel, createChannel2 and the notification builders read. CHANNEL_ID
 * must hold a real id before any of those runs, because they create a channel under that id or
 * post to it. The fill methods change the Punto objects they are given rather than building new
 * ones.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mx.com.quarano.enterprise.gwater.enums.Dias;
import mx.com.quarano.enterprise.gwater.enums.Mes;
import mx.com.quarano.enterprise.gwater.enums.Semana;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;
import mx.com.quarano.enterprise.gwater.model.Medidor;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;

public class Helper {
    private static final String TAG = "Helper";
    static SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", new Locale("es")); // full name of the day of the week
    static SimpleDateFormat simpleDateformatHora = new SimpleDateFormat("HH:mm"); // hour and minute, 24h
    /**
     * Channel id shared by createChannel, createChannel2, buildForegroundNotification(Context) and
     * buildForegroundNotification2. It starts empty, so a caller has to assign it before any of
     * them runs.
     */
    public static String CHANNEL_ID = "";

    /**
     * Walks the names in order and appends each one to the growing path, so every later directory
     * is created inside the one before it. For example, {"a","b"} makes a, then a/b, under the
     * external storage root. mkdir creates one level at a time, which is why the parents have to
     * come first.
     */
    public static String creaDirectorios(String[] arrayDir) {
        String raiz = Environment.getExternalStorageDirectory() + File.separator;
        for (String s : arrayDir) {
            Log.i(TAG, "Directorio: " + s);
            raiz += File.separator + s;
            File file = new File(raiz);
            if (!file.exists()) {
                Log.i(TAG, "Creado ");
                // The boolean result of mkdir is ignored. If creation fails, the loop still goes
                // on and the path is still returned.
                file.mkdir();
            } else {
                Log.i(TAG, "Existente ");
            }
        }
        // The returned path is the deepest directory, with no trailing separator. It is an
        // absolute path, which is the form escribeArchivo takes for folderStr.
        return raiz;

    }

    /**
     * folderStr is used as given and is not resolved against external storage, unlike leeArchivo
     * and eliminaArchivo, which prepend the storage root. The file is overwritten, not appended
     * to. An IOException is only printed, so callers get no sign that the write failed.
     */
    public static void escribeArchivo(String contenido, String folderStr, String archivoStr) {
        Log.i(TAG, "contenido " + contenido);
        Log.i(TAG, "folderStr " + folderStr);
        Log.i(TAG, "archivoStr " + archivoStr);

        try {

            File directoryM = new File(folderStr);
            File archivo = new File(directoryM, archivoStr);

            // The FileWriter below would create the file anyway; createNewFile only adds a step
            // that fails if the folder is missing.
            if (!archivo.exists()) {
                archivo.createNewFile();
            }

            // FileWriter without the append flag truncates the file, so only contenido remains
            // after the write.
            FileWriter fileWritter = new FileWriter(archivo.getAbsoluteFile());
            BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(contenido);
            bufferWritter.close();

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Resolves folderStr/archivoStr under the external storage root and returns the whole text.
     * Every line, including the last, ends with '\n'. A missing or unreadable file gives an empty
     * string, because the IOException is caught silently.
     */
    public static String leeArchivo(String folderStr, String archivoStr) {
        //Obtenemos una referencia al path de la memoria externa
        StringBuilder text = new StringBuilder();
        File path = Environment.getExternalStorageDirectory();
        //Leemos el fichero de la memoria externa
        File file = new File(path, folderStr + File.separator + archivoStr);
        String line;

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));

            // readLine drops the original line endings, so "\r\n" files come back with plain '\n'
            // separators.
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
        }

        // If reading fails part way through, the lines read so far are still returned.
        return text.toString();
    }

    /**
     * Resolves the path the same way as leeArchivo. A missing file is a no-op, and the result of
     * delete is not checked.
     */
    public static void eliminaArchivo(String folderStr, String archivoStr) {
        //Obtenemos una referencia al path de la memoria externa
        File path = Environment.getExternalStorageDirectory();
        //Fichero a eliminar de la memoria externa
        File file = new File(path, folderStr + File.separator + archivoStr);

        try {

            if (file.exists()) {
                file.delete();
            }


        } catch (Exception e) {
        }
    }

    /**
     * Asks ConnectivityManager for the active network. A network that is still connecting already
     * counts as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which maps to false
        // here.
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Este metodo valida si el dispositivo es tablet o smartphone, regresa true si es tablet, false de lo contrario
     *
     * @param c
     * @return true si es tablet, false de lo contrario
     */
    public static boolean isTablet(Context c) {
        // The size bits are compared as numbers, so both the large and the xlarge size classes
        // count as tablets.
        return (c.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Serializes any object to a JSON string with a fresh Gson instance; a null object gives the
     * text "null".
     */
    public static String stringify(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Calendar.MONTH starts at 0, so one is added and cases 1 and 2 are January and February. Those
     * months return 59, or 60 in a leap year. Months 3 to 6 and 9 to 12 return 61. Every other
     * value keeps the starting 62, which covers months 7 and 8.
     */
    public static int diasBimestre() {
        final GregorianCalendar cal = new GregorianCalendar();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12 for the switch below.
        int mes = cal.get(Calendar.MONTH) + 1;
        int dias = 62;
        switch (mes) {
            case 1:
            case 2:
                dias = 59;
                if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
                    dias = 60;
                }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
            case 11:
            case 12:
                dias = 61;
        }

        return dias;
    }

    /**
     * For each Punto that has details, builds one Medidor from the details, matching descriptions
     * case-insensitively, and attaches it to that Punto. Points with a null detail list keep
     * whatever Medidor they already had. If a description appears twice, the later detail wins,
     * because each match overwrites the field.
     */
    public static void fillMedidor(List<Punto> puntosList) {

        for (Punto punto : puntosList
        ) {
            // A null list means skip; an empty list still replaces the Medidor with a blank one.
            if (punto.getDetalle() != null) {
                Medidor medidor = new Medidor();
                for (PuntoDetalle detalle : punto.getDetalle()
                ) {

                    // getDescripcion is dereferenced with no null check, so a detail without a
                    // description throws NullPointerException and stops the whole loop.
                    if (detalle.getDescripcion().equalsIgnoreCase("CADF")) {
                        // Three null rules apply: numeric-looking fields such as CONSECLEC fall
                        // back to "0", CADF, CUADRO and CAMINO fall back to "", and the rest pass
                        // null through untrimmed.
                        medidor.setCADF(detalle.getValor() == null ? "" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("DELEGACION")) {
                        medidor.setDelegacion(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("CONSECLEC")) {
                        medidor.setConSecLec(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("COLONIA")) {
                        medidor.setColonia(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("EXTERIOR")) {
                        medidor.setExterior(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("INTERIOR")) {
                        medidor.setInterior(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("REGION")) {
                        medidor.setRegion(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("CUADRO")) {
                        medidor.setCuadro(detalle.getValor() == null ? "" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("MANZANA")) {
                        medidor.setManzana(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("FOLIO")) {
                        medidor.setFolio(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("USUARIO")) {
                        medidor.setUsuario(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("CALLE")) {
                        medidor.setCalle(detalle.getValor());
                    }
                    //COMIENZAN LOS DATOS DE MEDIDOR
                    if (detalle.getDescripcion().equalsIgnoreCase("MARCAMED")) {
                        medidor.setMarcamed(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("TIPOTOMA")) {
                        medidor.setTipoToma(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("SERIEMED")) {
                        medidor.setSerieMed(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("LOCALES")) {
                        medidor.setLocales(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("SERIEREG")) {
                        medidor.setSerieReg(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("VIVIENDAS")) {
                        medidor.setViviendas(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("TIPOMED")) {
                        medidor.setTipoMed(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("LECTANT")) {
                        medidor.setLectAnt(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("DIGITOS")) {
                        medidor.setDigitos(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("FECHALANT")) {
                        medidor.setFechaLAnt(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("DIAMETRO")) {
                        medidor.setDiametro(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("CONSANT")) {
                        medidor.setConsAnt(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("USO")) {
                        medidor.setUso(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("CONSPROM")) {
                        medidor.setConsProm(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("CONSPROMCOLONIA")) {
                        medidor.setConsPromCol(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("CAMINO")) {
                        medidor.setCamino(detalle.getValor() == null ? "" : detalle.getValor().trim());
                    }
                }
                // Replaces any Medidor already attached. Fields whose keys never appeared stay at
                // the Medidor's default values.
                punto.setMedidor(medidor);
            }
        }
    }


    /**
     * Single-point form with the same key table and null rules as the list version. The same
     * instance is passed back to allow chaining.
     */
    public static Punto fillMedidor(final Punto punto) {

        if (punto.getDetalle() != null) {
            Medidor medidor = new Medidor();
            for (PuntoDetalle detalle : punto.getDetalle()
            ) {
                if (detalle.getDescripcion().equalsIgnoreCase("CADF")) {
                    medidor.setCADF(detalle.getValor() == null ? "" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("DELEGACION")) {
                    medidor.setDelegacion(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("CONSECLEC")) {
                    medidor.setConSecLec(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("COLONIA")) {
                    medidor.setColonia(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("EXTERIOR")) {
                    medidor.setExterior(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("INTERIOR")) {
                    medidor.setInterior(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("REGION")) {
                    medidor.setRegion(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("CUADRO")) {
                    medidor.setCuadro(detalle.getValor() == null ? "" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("MANZANA")) {
                    medidor.setManzana(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("FOLIO")) {
                    medidor.setFolio(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("USUARIO")) {
                    medidor.setUsuario(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("CALLE")) {
                    medidor.setCalle(detalle.getValor());
                }
                //COMIENZAN LOS DATOS DE MEDIDOR
                if (detalle.getDescripcion().equalsIgnoreCase("MARCAMED")) {
                    medidor.setMarcamed(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("TIPOTOMA")) {
                    medidor.setTipoToma(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("SERIEMED")) {
                    medidor.setSerieMed(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("LOCALES")) {
                    medidor.setLocales(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("SERIEREG")) {
                    medidor.setSerieReg(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("VIVIENDAS")) {
                    medidor.setViviendas(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("TIPOMED")) {
                    medidor.setTipoMed(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("LECTANT")) {
                    medidor.setLectAnt(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("DIGITOS")) {
                    medidor.setDigitos(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("FECHALANT")) {
                    medidor.setFechaLAnt(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("DIAMETRO")) {
                    medidor.setDiametro(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("CONSANT")) {
                    medidor.setConsAnt(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("USO")) {
                    medidor.setUso(detalle.getValor());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("CONSPROM")) {
                    medidor.setConsProm(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("CONSPROMCOLONIA")) {
                    medidor.setConsPromCol(detalle.getValor() == null ? "0" : detalle.getValor().trim());
                }
                if (detalle.getDescripcion().equalsIgnoreCase("CAMINO")) {
                    medidor.setCamino(detalle.getValor() == null ? "" : detalle.getValor().trim());
                }
            }
            punto.setMedidor(medidor);
        }
        // The point is returned even when it has no details, in which case it is unchanged.
        return punto;
    }

    /**
     * Repeats the digit string digitos times and parses the result. For example, 4 and "9" give
     * "9999", which is 9999, the largest reading a four-digit dial shows.
     */
    public static int getDigitosMaxMedidor(int digitos, String digito) {


        String strmax = "";
        for (int i = 0; i < digitos; i++) {
            strmax = strmax + digito;
        }
        // Throws NumberFormatException when digitos is 0 or less, because "" is not a number, when
        // digito is not numeric, or when the result passes Integer.MAX_VALUE. Ten "9"s already
        // overflow.
        return Integer.parseInt(strmax);
    }

    /**
     * Sync notification. createChannel is called first, so the channel under CHANNEL_ID exists
     * before the builder posts to it.
     */
    public static Notification buildForegroundNotification(final Context context) {
        createChannel(context);
        // PRIORITY_MAX only takes effect below API 26; from API 26 on, the channel importance set
        // in createChannel decides instead.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_sinc)
                .setContentTitle("Sincronizando")
                .setContentText("git Smart")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
    }


    /**
     * Notification with one "Continuar" action button on its own channel, "canal operativos".
     * Pressing it sends a broadcast to the given receiver class.
     */
    public static Notification buildForegroundNotification(final Context context, Class<? extends BroadcastReceiver> receiver, String title, String s) {
        createChannel(context, "canal operativos");
        Intent actionIntent = new Intent(context, receiver);
        // The receiver reads this extra to tell which action was requested.
        actionIntent.putExtra("serviceAction", "stopOperativoService");

        // Request code 0 together with FLAG_UPDATE_CURRENT means every call reuses one
        // PendingIntent and overwrites its extras, rather than stacking separate ones.
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0,
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // This id must match the name passed to createChannel above, because the two-argument
        // createChannel uses the name as the channel id.
        return new NotificationCompat.Builder(context, "canal operativos")
                .setSmallIcon(R.drawable.icono_app)
                .setContentTitle(title)
                .setContentText(s)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .addAction(R.drawable.icono_app, "Continuar", actionPendingIntent)
                .build();
    }

    /**
     * The channel must exist before a notification is posted to CHANNEL_ID on API 26 and above.
     * CHANNEL_ID has to be set before this is called. Creating a channel again with the same id
     * only updates its name. The user's settings for the channel are kept, so whichever of this
     * method and createChannel2 runs last sets the visible name. createChannel(Context, String)
     * makes a channel of its own, whose id is its name.
     */
    public static void createChannel(Context context) {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set the Notification Channel for the Notification Manager.
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID,
                            "Canal Sincroinización", NotificationManager.IMPORTANCE_NONE);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Creates a channel whose id and visible name are both channel_nombre, at low importance.
     * Calling it again with the same name only updates the existing channel.
     */
    public static void createChannel(Context context, String channel_nombre) {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set the Notification Channel for the Notification Manager.
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel =
                    new NotificationChannel(channel_nombre,
                            channel_nombre, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Draws abreviacionUsuario, centred in white bold text at 26dp, on a filled circle in a 50dp
     * square bitmap. The circle's centre at 25dp and radius of 25dp make it touch all four edges.
     */
    public static Bitmap createCirculo(Context context, String abreviacionUsuario) {
        //create a new image
        Bitmap base = Bitmap.createBitmap(dipToPixels(context, 50), dipToPixels(context, 50), Bitmap.Config.ARGB_8888);

        //initialize a new Canvas instance
        Canvas canvas = new Canvas(base);


        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // Text size is in pixels, so the dp value is converted first and the label scales with
        // screen density.
        textPaint.setTextSize(dipToPixels(context, 26));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(abreviacionUsuario, 0, abreviacionUsuario.length(), textBounds);


        paint.setColor(Color.parseColor("#E5000A"));
        int xPos = (canvas.getWidth() / 2);
        // Centres the text vertically. ascent is negative, so the baseline moves below the middle
        // by half the text height. For example, height 100, ascent -40 and descent 10 give 50 -
        // (-30/2) = 65.
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
        // At density 1.5, 50dp is 75 pixels but 25dp truncates to 37, so the circle sits half a
        // pixel off the true centre.
        canvas.drawCircle(dipToPixels(context, 25), dipToPixels(context, 25), dipToPixels(context, 25), paint);
        canvas.drawText(abreviacionUsuario, xPos, yPos, textPaint);
        return base;

    }

    /**
     * Converts dp to pixels as dipValue times the display density. The decimal part is dropped,
     * for example 25dp at density 2.75 is 68.75, which gives 68.
     */
    public static int dipToPixels(Context context, int dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Float(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)).intValue();

    }

    /**
     * An empty list, a null list or "0" means no restriction. Entries are split on commas only.
     * parseInt does not trim, so "1, 2" throws NumberFormatException, and so does any non-numeric
     * entry. The method returns true as soon as one entry equals mesActual and is a Mes value.
     */
    public static boolean validaMes(int mesActual, String listMes) {
        if (listMes == null || "".equals(listMes) || "0".equals(listMes)) return true;
        String[] stringArray = listMes.split(",");
        for (String s : stringArray) {
            int mes = Integer.parseInt(s);

            if (mes == mesActual && (mes == Mes.ENERO.getValue()
                    || mes == Mes.FEBRERO.getValue()
                    || mes == Mes.MARZO.getValue()
                    || mes == Mes.ABRIL.getValue()
                    || mes == Mes.MAYO.getValue()
                    || mes == Mes.JUNIO.getValue()
                    || mes == Mes.JULIO.getValue()
                    || mes == Mes.AGOSTO.getValue()
                    || mes == Mes.SEPTIEMBRE.getValue()
                    || mes == Mes.OCTUBRE.getValue()
                    || mes == Mes.NOVIEMBRE.getValue()
                    || mes == Mes.DICIEMBRE.getValue())) {
                return true; // el mes actual es valido
            }

        }

        return false;


    }

    /**
     * Same rules as validaMes, applied to week numbers. An entry counts only if it equals
     * weekOfMonth and is the value of one of the five Semana constants. Empty, null or "0" allows
     * every week, and an entry with spaces or letters throws NumberFormatException.
     */
    public static boolean validaSemana(int weekOfMonth, String listSemana) {
        if (listSemana == null || "".equals(listSemana) || "0".equals(listSemana)) return true;
        String[] stringArray = listSemana.split(",");
        for (String s : stringArray) {
            int semana = Integer.parseInt(s);

            // Because of the first test, the Semana list only rejects a weekOfMonth that no
            // constant covers.
            if (semana == weekOfMonth && (semana == Semana.UNO.getValue()
                    || semana == Semana.DOS.getValue()
                    || semana == Semana.TRES.getValue()
                    || semana == Semana.CUATRO.getValue()
                    || semana == Semana.CINCO.getValue())) {
                return true; //LA SEMANA ACTUAL ES VALIDA
            }
        }
        return false; //en caso de no ser ningún valor valido

    }

    /**
     * Same rules as validaMes, applied to days. An entry counts only if it equals dayOfWeek and is
     * the value of one of the seven Dias constants. Empty, null or "0" allows every day, and a
     * non-numeric entry throws NumberFormatException.
     */
    public static boolean validaDias(int dayOfWeek, String listDia) {
        if (listDia == null || "".equals(listDia) || "0".equals(listDia)) return true;
        String[] stringArray = listDia.split(",");
        for (String s : stringArray) {
            int dia = Integer.parseInt(s);

            if (dia == dayOfWeek && (dia == Dias.DOMINGO.getValue()
                    || dia == Dias.LUNES.getValue()
                    || dia == Dias.MARTES.getValue()
                    || dia == Dias.MIERCOLES.getValue()
                    || dia == Dias.JUEVES.getValue()
                    || dia == Dias.VIENES.getValue()
                    || dia == Dias.SABADO.getValue())) {
                return true; //EL DIA ACTUAL ES VALIDO
            }
        }
        return false; //en caso de no ser ningún valor valido

    }


    /**
     * Returns midnight, at the start of the same calendar day, in the device's default time zone.
     * The result depends on that zone, so the same instant can truncate to different values on
     * devices in different zones.
     */
    public static long truncateDate(long milis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(milis));
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();

    }


    /**
     * For each Punto with details, builds a LecturaAgs from descriptions that contain spaces and
     * accents, and attaches it with setMedidorAgs. Matching ignores case but not accents, so
     * "Direccion" does not match "Dirección". Values are stored as given, with no trimming and no
     * defaults for null. A later duplicate key overwrites an earlier one.
     */
    public static void fillMedidoresAgs(List<Punto> puntosList) {

        for (Punto punto : puntosList
        ) {
            if (punto.getDetalle() != null) {
                LecturaAgs agsEntity = new LecturaAgs();
                for (PuntoDetalle detalle : punto.getDetalle()
                ) {

                    // A null description throws NullPointerException here, as in fillMedidor.
                    if (detalle.getDescripcion().equalsIgnoreCase("Ruta")) {
                        agsEntity.setRuta(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Folio")) {
                        agsEntity.setFolio(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Cuenta")) {
                        agsEntity.setCuenta(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Nombre Cliente")) {
                        agsEntity.setNombreCliente(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Dirección")) {
                        agsEntity.setDireccion(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Colonia")) {
                        agsEntity.setColonia(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Condición Vivienda")) {
                        agsEntity.setCondicionVivienda(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Tipo Edificación")) {
                        agsEntity.setTipoEdificacion(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Situación Comercial")) {
                        agsEntity.setSituacionComercial(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Uso de Servicio")) {
                        agsEntity.setUsoDeServicio(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Giro")) {
                        agsEntity.setGiro(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Serie Precinto")) {
                        agsEntity.setSeriePrecinto(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Color Precinto")) {
                        agsEntity.setColorPrecinto(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Medidor Marca")) {
                        agsEntity.setMedidorMarca(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Medidor Serie")) {
                        agsEntity.setMedidorSerie(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Ubicación Medidor")) {
                        agsEntity.setUbicacionMedidor(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Dígitos")) {
                        agsEntity.setDigitos(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Alerta")) {
                        agsEntity.setAlerta(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Comentario Alerta")) {
                        agsEntity.setComentarioAlerta(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Consumo Anterior")) {
                        agsEntity.setConsumoAnterior(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Limite Inferior")) {
                        agsEntity.setLimiteInferior(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Limite Superior")) {
                        agsEntity.setLimiteSuperior(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Medidor Electrónico")) {
                        agsEntity.setMedidorElectronico(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Clave Catastral")) {
                        agsEntity.setClaveCatastral(detalle.getValor());
                    }
                    if (detalle.getDescripcion().equalsIgnoreCase("Lectura Actual")) {
                        agsEntity.setLecturaActual(detalle.getValor());
                    }

                }
                // Replaces any LecturaAgs already attached to this point.
                punto.setMedidorAgs(agsEntity);
            }
        }
    }

    /**
     * Like createCirculo, but it first turns a full name into initials with convertAbrv. It uses a
     * smaller 20dp text and a different fill colour. The null and empty cases become "SD" before
     * drawing, so getTextBounds never gets a null string.
     */
    public static Bitmap creatCirculo(Context context,String abreviacionUsuario) {

        abreviacionUsuario = convertAbrv(abreviacionUsuario);

        //create a new image
        Bitmap base = Bitmap.createBitmap(dipToPixels(context, 50), dipToPixels(context, 50), Bitmap.Config.ARGB_8888);

        //initialize a new Canvas instance
        Canvas canvas = new Canvas(base);


        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dipToPixels(context, 20));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(abreviacionUsuario, 0, abreviacionUsuario.length(), textBounds);


        paint.setColor(Color.parseColor("#FF9100"));
        int xPos = (canvas.getWidth() / 2);
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
        canvas.drawCircle(dipToPixels(context, 25), dipToPixels(context, 25), dipToPixels(context, 25), paint);
        canvas.drawText(abreviacionUsuario, xPos, yPos, textPaint);
        return base;

    }

    /**
     * Builds up to two uppercase initials from the first two space-separated words. For example,
     * "abc def ghi" gives "AD" and "abc" gives "A". "SD" is the fallback for null input and for
     * any case that throws.
     */
    public static String convertAbrv(String nombreC) {
        String convertido = "SD";
        try {
            if (nombreC == null) {
                convertido = "SD";
            } else if (nombreC.trim().split(" ").length == 1) {
                // An empty or blank name splits into one empty word, so substring throws and the
                // caught exception leaves "SD".
                convertido = nombreC.trim().split(" ")[0].substring(0, 1).toUpperCase();
            } else if (nombreC.trim().split(" ").length >= 2) {
                // Only single spaces split the words. "abc  def", with two spaces, has an empty
                // second word, so substring throws and the result is "SD", not "AD".
                convertido = nombreC.trim().split(" ")[0].substring(0, 1).toUpperCase()
                        + nombreC.trim().split(" ")[1].substring(0, 1).toUpperCase();
            }

        } catch (Exception e) {
        }

        return convertido;
    }

    /**
     * Foreground notification with a caller-chosen title. The content text is the app name string
     * resource. A null or empty title becomes "Service".
     */
    public static Notification buildForegroundNotification2(final Context context, String s) {
        // Unlike createChannel2, this check runs on every API level, because it also feeds the
        // notification title.
        if (s == null || s.equalsIgnoreCase("")) s = "Service";
        String finalS = s;
        createChannel2(context, "service_interno");
        // Posts to CHANNEL_ID, the channel that createChannel2 just created or renamed to
        // "service_interno".
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_sinc)
                .setContentTitle(finalS)
                .setContentText(context.getResources().getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
    }

    /**
     * Creates or renames the channel under CHANNEL_ID with display name s, falling back to a
     * default name. It uses the same id as createChannel, so the two methods share one channel and
     * only its name changes.
     */
    public static void createChannel2(Context context, String s) {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (s == null || s.equalsIgnoreCase("")) s = "Canal Sincronizacion";
            // Set the Notification Channel for the Notification Manager.
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID,
                            s, NotificationManager.IMPORTANCE_NONE);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * The hour check and the weekday check use different settings. The hour is taken in Mexico
     * City time, because that zone is set on the shared static hour formatter on every call. The
     * weekday name comes from the other static formatter, which uses the device's default time
     * zone and Spanish day names.
     */
    public static boolean isRastreable(Context context, long timeDevice) {
        simpleDateformatHora.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));

        try {
            // Parsing only an hour puts these bounds on the epoch day in the formatter's zone. The
            // current time is reduced the same way below, so the comparison covers time of day
            // only.
            Date horaInicio = simpleDateformatHora.parse("06:00");
            Date horaFin = simpleDateformatHora.parse("19:00");
            Date date = new Date(timeDevice);
            // Formatting to HH:mm and parsing back drops the seconds and the date, so an instant
            // at 18:59:59 compares as 18:59. Both bounds are exclusive: exactly 06:00 or 19:00
            // returns false.
            Date horaActual = simpleDateformatHora.parse(simpleDateformatHora.format(date));
            // The day name is lowercase Spanish, and the list check is a substring test, so
            // "domingo" is the only full day name that is not found.
            String weekOfDayToday = simpleDateformat.format(date);

            // Only between 06:00 and 19:00, Monday to Saturday
            return (horaActual.getTime() > horaInicio.getTime() &&
                    horaActual.getTime() < horaFin.getTime() &&
                    "lunes,martes,miércoles,jueves,viernes,sábado".toLowerCase().contains(weekOfDayToday));
        } catch (ParseException e) {
            e.printStackTrace();
            // Any failure, whether in parsing or anything else, counts as trackable, so errors
            // never block tracking.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * From API 29 on, this returns Settings.Secure.ANDROID_ID. Below that, it tries the telephony
     * device id first and falls back to ANDROID_ID when that is null.
     */
    public static String getDeviceId(Context context) {
        String cadena = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cadena = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            // TelephonyManager.getDeviceId needs the phone-state permission. Without it, the call
            // throws SecurityException and nothing here catches it.
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

            if (telephonyManager.getDeviceId() != null) {
                cadena = telephonyManager.getDeviceId();
            } else {
                cadena = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

        }
        return cadena;
    }

    /**
     * Scales to the given width and keeps the aspect ratio. For example, 200x100 scaled to width
     * 50 uses factor 0.25 and gives 50x25.
     */
    public static Bitmap scaleToFitWidth(Bitmap b, int width)
    {
        float factor = width / (float) b.getWidth();
        // The height is truncated. A very flat image, such as 1000x1 to width 100, gives height 0,
        // and createScaledBitmap rejects a zero size with IllegalArgumentException.
        return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
    }


    /**
     * Mirror of scaleToFitWidth. For example, 200x100 scaled to height 50 uses factor 0.5 and
     * gives 100x50, with the width truncated the same way.
     */
    public static Bitmap scaleToFitHeight(Bitmap b, int height)
    {
        float factor = height / (float) b.getHeight();
        return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
    }

}
