package de.seldatra.mcg.client;

import static org.junit.jupiter.api.Assertions.assertFalse;

import de.seldatra.mcg.Host;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/** A plain run: none of the optional mods is installed. */
class CompatAbsentTest {
    @Test
    void withoutEpicFightClientSetupAddsNoModelListener() throws Exception {
        Host.level();
        Field registered = EpicFightCompat.class.getDeclaredField("registered");
        registered.setAccessible(true);
        assertFalse(registered.getBoolean(null));
    }
}
