/*
 * Copies a file into a directory, rewrites an image file in place as a smaller JPEG, and turns
 * byte counts into readable sizes. The three methods share no state. Failures are printed, and
 * some are also reported to Crashlytics, rather than thrown.
 */
package mx.com.quarano.enterprise.gwater.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

public class Util {

    public static boolean STATUS_SINC = false;

    /**
     * destFile is treated as a directory and created if missing, and the copy is written there
     * under the name newImageGps. The whole source is copied in one channel transfer. IOExceptions
     * are printed and both channels are closed either way. The result is null unless pathReturn is
     * true and the copy finished.
     */
    public static String copyFile(File sourceFile, File destFile, String newImageGps, boolean pathReturn) {
        String photoPath = null;
        if (!destFile.exists()) {
            destFile.mkdirs();
        }

        File destinationFile = new File(destFile, newImageGps);
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        boolean copied = false;
        try {
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(destinationFile).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Even a successful copy yields null when the caller does not ask for the path.
        if (pathReturn) {
            if (copied && destinationFile.exists())
                photoPath = destinationFile.getAbsolutePath();
        }
        return photoPath;
    }

    /**
     * Reads the image, scales it to a fixed 500x650 whatever its aspect ratio, encodes it as JPEG
     * at quality 50, and overwrites the same file. A null file is reported to Crashlytics and
     * nothing else happens.
     */
    public void compressFile(File fotoEvidenciaFile) {

        Bitmap bmp = null;

        if (fotoEvidenciaFile == null) {
            FirebaseCrashlytics.getInstance().recordException(new FileNotFoundException("foto evidencia nulo"));
            return;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(fotoEvidenciaFile);
            Bitmap decoded = BitmapFactory.decodeStream(fis);
            if (decoded == null) {
                // Turning a failed decode into an IOException makes it reach the same Crashlytics
                // report as read errors.
                throw new IOException("no se pudo decodificar la imagen");
            }
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bmp = Bitmap.createScaledBitmap(decoded, 500, 650, false);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, bao);
            // The output stream is opened only after the image has been fully decoded, because
            // opening it truncates the very file being read.
            fos = new FileOutputStream(fotoEvidenciaFile);
            fos.write(bao.toByteArray());
            bao.flush();
            fos.flush();
            fis.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Recycling frees the scaled bitmap's pixel memory right away instead of waiting for
            // garbage collection.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * The unit index is the base-1024 logarithm rounded down. For example, 1536 gives
     * log10(1536)/log10(1024) ≈ 1.06, so index 1, and 1536/1024 = 1.5 gives "1.5 KB". Zero or
     * negative sizes return "0" with no unit.
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat decf = new DecimalFormat("#,##0.#");
        return decf.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
