/*
 * Static accessors over one private preferences file named lix, keyed by plain strings. Every
 * getter supplies a default for a missing key (empty string, 0 or false), so callers never get
 * null. Every setter writes through apply. Three helpers sit alongside without touching the file:
 * a connectivity check, the device name and the wlan0 hardware address.
 */
package br.com.valrolio.lix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;

public class AppSharedPreferences {

    /**
     * Looks the file up by name on each call; Android returns one cached instance per name within
     * a process, so all accessors share the same in-memory map.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lix", Context.MODE_PRIVATE);
    }

    public static String getEndpoint(Context context) {
        // An unset key and a stored empty string both read as empty.
        return prefs(context).getString("endpoint", "");
    }

    public static void setEndpoint(Context context, String endpoint) {
        // apply makes the value visible to the next get at once and writes to disk in the
        // background, reporting no failure.
        prefs(context).edit().putString("endpoint", endpoint).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static Long getIdMotorista(Context context) {
        // An absent key gives 0 autoboxed, never null; the same holds for the other Long getters.
        return prefs(context).getLong("idMotorista", 0L);
    }

    /**
     * putLong unboxes the argument, so a null idMotorista throws NullPointerException;
     * setCurrentCircuitId and setUltimoPercursoVisitado behave the same.
     */
    public static void setIdMotorista(Context context, Long idMotorista) {
        prefs(context).edit().putLong("idMotorista", idMotorista).apply();
    }

    public static String getLogin(Context context) {
        return prefs(context).getString("login", "");
    }

    public static void setLogin(Context context, String login) {
        prefs(context).edit().putString("login", login).apply();
    }

    public static String getSenha(Context context) {
        return prefs(context).getString("senha", "");
    }

    public static void setSenha(Context context, String senha) {
        prefs(context).edit().putString("senha", senha).apply();
    }

    public static boolean getRememberLogin(Context context) {
        return prefs(context).getBoolean("rememberLogin", false);
    }

    public static void setRememberLogin(Context context, boolean rememberLogin) {
        prefs(context).edit().putBoolean("rememberLogin", rememberLogin).apply();
    }

    public static int getEmpresa(Context context) {
        return prefs(context).getInt("empresa", 0);
    }

    public static void setEmpresa(Context context, int empresa) {
        prefs(context).edit().putInt("empresa", empresa).apply();
    }

    public static int getCidade(Context context) {
        return prefs(context).getInt("cidade", 0);
    }

    public static void setCidade(Context context, int cidade) {
        prefs(context).edit().putInt("cidade", cidade).apply();
    }

    public static Long getCurrentCircuitId(Context context) {
        // A stored id of 0 reads the same as no stored circuit.
        return prefs(context).getLong("currentCircuitId", 0L);
    }

    public static void setCurrentCircuitId(Context context, Long circuitId) {
        prefs(context).edit().putLong("currentCircuitId", circuitId).apply();
    }

    public static Long getUltimoPercursoVisitado(Context context) {
        return prefs(context).getLong("ultimoPercursoVisitado", 0L);
    }

    public static void setUltimoPercursoVisitado(Context context, Long percursoId) {
        prefs(context).edit().putLong("ultimoPercursoVisitado", percursoId).apply();
    }

    public static boolean getStartScanning(Context context) {
        return prefs(context).getBoolean("startScanning", false);
    }

    public static void setStartScanning(Context context, boolean startScanning) {
        prefs(context).edit().putBoolean("startScanning", startScanning).apply();
    }

    public static boolean getEstouPerdido(Context context) {
        return prefs(context).getBoolean("estouPerdido", false);
    }

    public static void setEstouPerdido(Context context, boolean estouPerdido) {
        prefs(context).edit().putBoolean("estouPerdido", estouPerdido).apply();
    }

    public static boolean getSeguirRota(Context context) {
        return prefs(context).getBoolean("seguirRota", false);
    }

    public static void setSeguirRota(Context context, boolean seguirRota) {
        prefs(context).edit().putBoolean("seguirRota", seguirRota).apply();
    }

    public static boolean getCenterMap(Context context) {
        return prefs(context).getBoolean("centerMap", false);
    }

    public static void setCenterMap(Context context, boolean centerMap) {
        prefs(context).edit().putBoolean("centerMap", centerMap).apply();
    }

    public static boolean get3DVision(Context context) {
        return prefs(context).getBoolean("3DVision", false);
    }

    public static void set3DVision(Context context, boolean vision3d) {
        prefs(context).edit().putBoolean("3DVision", vision3d).apply();
    }

    public static boolean getNoturno(Context context) {
        return prefs(context).getBoolean("noturno", false);
    }

    public static void setNoturno(Context context, boolean noturno) {
        prefs(context).edit().putBoolean("noturno", noturno).apply();
    }

    /**
     * Defaults to 0. LocationUpdatesService indexes Precisao.values() with this value, so any
     * stored value must be a valid ordinal.
     */
    public static int getPrecisao(Context context) {
        return prefs(context).getInt("precisao", 0);
    }

    public static void setPrecisao(Context context, int precisao) {
        prefs(context).edit().putInt("precisao", precisao).apply();
    }

    public static int getProximidade(Context context) {
        return prefs(context).getInt("proximidade", 0);
    }

    public static void setProximidade(Context context, int proximidade) {
        prefs(context).edit().putInt("proximidade", proximidade).apply();
    }

    public static boolean isConected(Context context) {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no default network the NetworkInfo is null, giving false; isConnected is true only
        // when data can pass.
        return info != null && info.isConnected();
    }

    public static String getDeviceName() {
        // Manufacturer and model from android.os.Build, joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getMacAddr() {
        try {
            // Only the interface named wlan0 is read; when it is missing or reports no address,
            // the result is empty.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) sb.append(':');
                // %02X writes each byte as two upper-case hex digits and a negative byte by its
                // unsigned value. So bytes 0x0A and -1 become 0A:FF, with a colon before every
                // byte but the first.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception, such as a SocketException from getByName, also gives the empty
            // string.
            return "";
        }
    }
}
