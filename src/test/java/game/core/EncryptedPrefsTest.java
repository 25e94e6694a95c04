package game.core;

import static org.junit.jupiter.api.Assertions.*;

import c.b.a.g;
import c.b.a.n;
import java.nio.file.Files;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EncryptedPrefsTest {
    @BeforeAll
    static void prefsDir() throws Exception {
        System.setProperty("prefs.dir", Files.createTempDirectory("prefs").toString());
    }

    @Test
    void savedIntReadsBack() {
        new EncryptedPrefs("ep-save", true).putInt("stars", 3);
        assertEquals(3, new EncryptedPrefs("ep-save", true).getInt("stars", -1));
        assertEquals(-1, new EncryptedPrefs("ep-save", true).getInt("never", -1));
    }

    @Test
    void tamperedValueOrChecksumReadsAsDefault() {
        EncryptedPrefs prefs = new EncryptedPrefs("ep-tamper", true);
        n store = g.a.a("ep-tamper");
        prefs.putInt("coins", 7);
        store.a("coinsq", 8 * 17);
        store.flush();
        assertEquals(-1, prefs.getInt("coins", -1));

        prefs.putInt("coins", 7);
        store.a("coinse", "0");
        store.flush();
        assertEquals(-1, prefs.getInt("coins", -1));
    }

    @Test
    void cachingModeWritesOnlyOnFlush() {
        EncryptedPrefs prefs = new EncryptedPrefs("ep-cache", false);
        n store = g.a.a("ep-cache");
        prefs.putInt("level", 4);
        assertEquals(4, prefs.getInt("level", 0));
        assertFalse(store.b("levelq"));
        prefs.flush();
        assertEquals(4 * 17, store.d("levelq"));
        assertEquals(4, new EncryptedPrefs("ep-cache", true).getInt("level", 0));
    }
}
