/*
 * Checks DateCode's bit layout: year from bit 16 up, month in bits 8 to 11, day in bits 0 to 4.
 */
package com.mivalio.mania.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import org.junit.Test;

public class DateCodeTest {

    @Test
    public void yearMonthAndDayKeepToTheirOwnBits() {
        assertEquals(0x50209, DateCode.encode(5, 2, 9));
        assertEquals(0x07E30B1F, DateCode.encode(2019, 11, 31));
        // out-of-range parts are cut off, never spilling into a neighbour
        assertEquals(0x00000000, DateCode.encode(0x8000, 16, 32));
        int code = DateCode.today();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), code >> 16);
        assertEquals(now.get(Calendar.MONTH), (code >> 8) & 0xF);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), code & 0x1F);
    }
}
