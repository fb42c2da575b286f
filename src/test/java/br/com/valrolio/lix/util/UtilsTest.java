/*
 * Checks Utils' hh:mm:ss helpers: 08:00:00 to 09:30:15 is 01:30:15, an empty start gives zero, 90
 * min / 4 = 00:22:30, and that × 3 = 01:07:30.
 */
package br.com.valrolio.lix.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsTest {

    @Test
    public void duracaoMediaETempoEstimado() {
        assertEquals("01:30:15", Utils.get_duration("2024-05-10 08:00:00", "2024-05-10 09:30:15"));
        assertEquals("00:00:00", Utils.get_duration("", "2024-05-10 09:30:15"));
        assertEquals("00:22:30", Utils.calcularMedia("01:30:00", 4));
        assertEquals("01:07:30", Utils.calcularTempoEstimado("00:22:30", 3));
    }
}
