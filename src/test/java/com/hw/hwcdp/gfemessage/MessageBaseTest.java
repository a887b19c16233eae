/*
 * Checks MessageBase JSON handling. Fields read as empty until parserJson succeeds; after that,
 * MessageCode, MessageSender and any key come back as strings, and an absent key gives null. Null,
 * blank, truncated or non-object text makes parserJson return false and leaves fields empty.
 */
package com.hw.hwcdp.gfemessage;

import static org.junit.Assert.*;

import com.hw.hwcdp.publiccode.global.SystemInit;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessageBaseTest {
    @BeforeClass
    public static void init() {
        SystemInit.init(MessageBaseTest.class);
    }

    @Test
    public void parsesJsonMessage() {
        MessageBase m = new MessageBase("{\"MessageCode\":\"GFE01\",\"MessageSender\":\"hwcdp\",\"Time\":2024}");
        assertEquals("", m.MessageCode());
        assertTrue(m.parserJson());
        assertEquals("GFE01", m.MessageCode());
        assertEquals("hwcdp", m.MessageSender());
        // A numeric JSON value comes back as its text.
        assertEquals("2024", m.getString("Time"));
        assertNull(m.getString("Nope"));
    }

    @Test
    public void blankOrBrokenGivesFalse() {
        for (String s : new String[]{null, " ", "{\"MessageCode\":", "[1,2]"}) {
            MessageBase m = new MessageBase(s);
            assertFalse(s, m.parserJson());
            assertEquals(s, "", m.getString("MessageCode"));
        }
    }
}
