/*
 * Text-based time helpers, a bitmap label helper and one preference flag. Durations travel as
 * HH:mm:ss strings: get_duration's result feeds calcularMedia and calcularTempoEstimado, which
 * parse it to seconds with emSegundos and format it back with formataDuracao.
 */
package br.com.valrolio.lix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static final String FORMATO_DATA_HORA = "yyyy-MM-dd HH:mm:ss";
    private static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_location_updates";

    public static String getDataHoraEvento() {
        // A new formatter per call means no SimpleDateFormat is shared between threads; the time
        // is in the device's default zone.
        return new SimpleDateFormat(FORMATO_DATA_HORA, Locale.getDefault()).format(new Date());
    }

    /**
     * Example: 10:00:00 and 11:30:05 on the same day give 5405 s, 01:30:05; unparsable or null
     * input gives 00:00:00.
     */
    public static String get_duration(String inicio, String fim) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMATO_DATA_HORA, Locale.getDefault());
            long diff = sdf.parse(fim).getTime() - sdf.parse(inicio).getTime();
            return formataDuracao(diff / 1000);
        } catch (Exception e) {
            return formataDuracao(0);
        }
    }

    public static String calcularMedia(String duracao, int quantidade) {
        // Integer division drops the remainder: 00:00:10 over 3 gives 00:00:03; a quantidade of 0
        // throws ArithmeticException.
        return formataDuracao(emSegundos(duracao) / quantidade);
    }

    public static String calcularTempoEstimado(String media, int pendentes) {
        // Example: 00:01:30 with 4 pendentes gives 360 s, 00:06:00.
        return formataDuracao(emSegundos(media) * pendentes);
    }

    private static long emSegundos(String hhmmss) {
        // Needs three numeric, colon-separated parts; other input throws, and nothing here catches
        // it.
        String[] partes = hhmmss.split(":");
        return Long.parseLong(partes[0]) * 3600 + Long.parseLong(partes[1]) * 60 + Long.parseLong(partes[2]);
    }

    private static String formataDuracao(long segundos) {
        // Hours are not capped: 90061 s gives 25:01:01, which emSegundos reads back correctly.
        return String.format(Locale.US, "%02d:%02d:%02d", segundos / 3600, (segundos % 3600) / 60, segundos % 60);
    }

    public static Bitmap writeTextOnDrawable(Context context, int drawableId, String text) {
        // Makes a mutable copy, since Canvas cannot draw on the immutable bitmap that
        // decodeResource returns.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId)
                .copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bitmap.getHeight() / 3f);
        Canvas canvas = new Canvas(bitmap);
        // This baseline centres the glyphs vertically: with ascent -30 and descent 8 on a 100 px
        // bitmap, y = 50 + 11 = 61.
        float y = bitmap.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, bitmap.getWidth() / 2f, y, paint);
        return bitmap;
    }

    /**
     * Read from the default shared preferences, not AppSharedPreferences' lix file; false until
     * LocationUpdatesService sets it.
     */
    public static boolean requestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates).apply();
    }
}
