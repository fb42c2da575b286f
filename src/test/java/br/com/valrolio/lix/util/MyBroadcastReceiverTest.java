/*
 * Sends an explicit broadcast to MyBroadcastReceiver and expects the same action-and-URI text in
 * the latest toast and in the first log entry under its tag.
 */
package br.com.valrolio.lix.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import br.com.valrolio.lix.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyBroadcastReceiverTest {

    @Test
    public void mostraAcaoEUriRecebidas() {
        AppHost.app().sendBroadcast(new Intent("br.com.valrolio.lix.TESTE", Uri.parse("lix://rota/7"))
                .setClass(AppHost.app(), MyBroadcastReceiver.class));
        // Delivery goes through the main looper, which must be idled before the toast or the log
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        String texto = "Action: br.com.valrolio.lix.TESTE\nURI: intent://rota/7#Intent;scheme=lix;action=br.com.valrolio.lix.TESTE;component=br.com.valrolio.lix/.util.MyBroadcastReceiver;end\n";
        assertEquals(texto, ShadowToast.getTextOfLatestToast());
        assertEquals(texto, ShadowLog.getLogsForTag("MyBroadcastReceiver").get(0).msg);
    }
}
