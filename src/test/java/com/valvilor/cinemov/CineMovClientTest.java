package com.valvilor.cinemov;

import static host.Launcher.input;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.Launcher;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_5498;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CineMovClientTest {

    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static final class_315 options = class_310.method_1551().field_1690;

    @BeforeClass
    public static void load() throws Exception {
        // Redirected before loading so every printed line, including any printed during
        // initialization, lands in the buffer.
        System.setOut(new PrintStream(out, true));
        Launcher.load();
    }

    @Before
    public void reset() {
        input("join");
        // On then off leaves the mod disabled whatever the last test left, since the tests below
        // show each of these acts only when the state differs.
        input("/cinemov on");
        input("/cinemov off");
        options.field_1842 = false;
        options.field_1914 = true;
        options.method_31043(class_5498.field_26664);
        said();
    }

    private static String said() {
        String text = out.toString();
        out.reset();
        return text;
    }

    private static void assertOptions(boolean hud, boolean smooth, class_5498 perspective) {
        assertEquals(hud, options.field_1842);
        assertEquals(smooth, options.field_1914);
        assertEquals(perspective, options.method_31044());
    }

    @Test
    public void startRegistersNamedKeys() throws Exception {
        // Launcher maps Fn to key code 289 + n, so these are F7, F8 and F9.
        assertEquals(Set.of(296, 297, 298), KeyBindingHelper.KEYS.keySet());
        String lang = new String(getClass().getResourceAsStream("/assets/cinemov/lang/en_us.json").readAllBytes());
        for (class_304 key : KeyBindingHelper.KEYS.values()) {
            assertTrue(key.translationKey, lang.contains('"' + key.translationKey + '"'));
        }
    }

    @Test
    public void toggleEnablesAndRestores() {
        // Cleared first, so the later disable step must restore it to false rather than leave the
        // value set while enabled.
        options.field_1914 = false;
        input("F8");
        assertOptions(true, true, class_5498.field_26665);
        input("F9");
        input("F8");
        assertOptions(false, false, class_5498.field_26664);
        assertEquals("CineMov Enabled\nCineMov Auto ON\nCineMov Disabled\n", said());
        input("/cinemov toggle");
        // A full 80-tick auto period with no angle line shows that auto did not carry over into
        // the new session.
        input("tick 80");
        assertEquals("CineMov Enabled\n", said());
    }

    @Test
    public void onAndOffOnlyChangeTheOtherState() {
        input("/cinemov off");
        input("/cinemov on");
        input("/cinemov on");
        assertOptions(true, true, class_5498.field_26665);
        assertEquals("CineMov Enabled\n", said());
        input("/cinemov off");
        input("/cinemov off");
        assertOptions(false, true, class_5498.field_26664);
        assertEquals("CineMov Disabled\n", said());
    }

    @Test
    public void angleCyclesFrontFirstPersonBack() {
        // Steps the cycle until it reports Back, so the rest of the test starts from a known
        // angle.
        input("F8");
        while (!said().contains("Back")) input("F7");
        // Turned off here, then expected on again after the next F7 press and the one tick that
        // press runs.
        options.field_1914 = false;
        input("F7");
        assertOptions(true, true, class_5498.field_26666);
        input("/cinemov angle");
        assertEquals(class_5498.field_26664, options.method_31044());
        input("F7");
        assertEquals(class_5498.field_26665, options.method_31044());
        assertEquals("Angle: Front\nAngle: First Person\nAngle: Back\n", said());
    }

    @Test
    public void autoSwitchesEvery80Ticks() {
        input("F8");
        input("F9");
        assertEquals("CineMov Enabled\nCineMov Auto ON\n", said());
        while (!said().contains("Angle")) input("tick 1");
        input("tick 79");
        assertEquals("", said());
        input("tick 1");
        assertTrue(said().startsWith("Angle: "));
        input("/cinemov auto");
        assertEquals("CineMov Auto OFF\n", said());
    }

    @Test
    public void noPlayerAndDoublePressChangeNothing() {
        class_310.method_1551().field_1724 = null;
        input("F8");
        input("/cinemov on");
        input("join");
        // Queues a press without running a tick; the next F8 adds a second press and runs one
        // tick, so enable and disable both happen in that tick.
        KeyBindingHelper.KEYS.get(297).press();
        input("F8");
        assertOptions(false, true, class_5498.field_26664);
        assertEquals("CineMov Enabled\nCineMov Disabled\n", said());
    }
}
