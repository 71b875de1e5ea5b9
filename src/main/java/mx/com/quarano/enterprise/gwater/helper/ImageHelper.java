/*
 * Provides two static image utilities. One turns a file into a content Uri through FileProvider
 * with a fixed authority. The other recompresses a photo on disk in place: compressImage reads the
 * file, scales it with Helper.scaleToFitHeight using 500, re-encodes it as JPEG at quality 50 and
 * overwrites the same file. Failures are reported to Crashlytics instead of being thrown.
 */
package mx.com.quarano.enterprise.gwater.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import mx.com.quarano.enterprise.gwater.Helper;

public class ImageHelper {

    public static Uri getUriFromFile(Context context, File archivo) {
        // The authority from providerName must match the one the app's FileProvider is declared
        // under, otherwise the Uri cannot be built.
        return FileProvider.getUriForFile(context, providerName(), archivo);
    }

    // Comprimir imagen
    public static void compressImage(File directorio, String rutaFoto) {
        // Buscar imagen a comprimir
        File fotoAComprimir = new File(directorio, rutaFoto);

        // Both failure branches swallow the exception, so the caller cannot tell whether the file
        // was replaced; only the NullPointerException branch also logs which photo path failed.
        try {
            // Parsear imagen a bitmap
            FileInputStream streamIn = new FileInputStream(fotoAComprimir);
            Bitmap bitmap = BitmapFactory.decodeStream(streamIn);
            streamIn.close();

            //Comprimiendo imagen
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap bitMapEscalado =  Helper.scaleToFitHeight(bitmap, 500);

            // Width and height are the scaled bitmap's own, so this copy keeps its size; the
            // smaller file on disk comes from the JPEG quality of 50 on the next line.
            Bitmap out1 = Bitmap.createScaledBitmap(bitMapEscalado, bitMapEscalado.getWidth(), bitMapEscalado.getHeight(), false);
            out1.compress(Bitmap.CompressFormat.JPEG, 50, out);

            //recreando la imagen para guardalar reemplazandola
            FileOutputStream streamOut = new FileOutputStream(fotoAComprimir);
            streamOut.write(out.toByteArray());
            streamOut.close();
        } catch (NullPointerException nullPointerException) {
            Log.e("BITMAP", "Error al comprimir imagen " + nullPointerException.getMessage());
            nullPointerException.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Error al comprimir imagen => " + rutaFoto);
            FirebaseCrashlytics.getInstance().recordException(nullPointerException);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private static String providerName() {
        return "mx.com.quarano.enterprise.gwater.fileprovider";
    }


}
