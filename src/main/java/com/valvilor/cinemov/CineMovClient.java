/*
 * Registers three key bindings and a "cinemov" client command tree that share one set of static
 * state: whether the mode is on, whether auto cycling is on, the current angle step and a tick
 * counter. Keys are read in an end-of-tick handler and commands fire on their own, but both route
 * into the same toggle and nextAngle methods. toggle stores three option values when the mode
 * turns on and writes them back when it turns off. nextAngle and the per-tick auto cycling act
 * only while the mode is on, and every status line passes through send.
 */
package com.valvilor.cinemov;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_5498;

@Environment(EnvType.CLIENT)
public class CineMovClient implements ClientModInitializer {

    /**
     * The three bindings are assigned once in onInitializeClient and polled every tick afterwards.
     */
    private static class_304 toggleKey;
    private static class_304 angleKey;
    private static class_304 autoKey;

    /**
     * Flipped only inside toggle, and it gates both nextAngle and the auto branch of the tick
     * handler.
     */
    private static boolean enabled = false;
    /**
     * Can be switched on while enabled is false; it then does nothing until the mode is enabled,
     * and toggle forces it back to false when disabling.
     */
    private static boolean autoMode = false;

    /**
     * Cycles through 0, 1 and 2 and is never reset by toggle, so cycling after a re-enable resumes
     * from the last step.
     */
    private static int angleMode = 0;
    /**
     * Counts only ticks where the mode, auto and client.field_1724 are all present, and it keeps
     * its value when auto is switched off.
     */
    private static int tickCounter = 0;

    /**
     * These three hold the values captured at the most recent enable, and they are read back only
     * on disable.
     */
    private static boolean oldHud;
    private static boolean oldSmooth;
    private static class_5498 oldCameraType;

    @Override
    public void onInitializeClient() {

        // GLFW key code 297 (F8)
        toggleKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.cinemov.toggle",
                        class_3675.class_307.field_1668,
                        297,
                        class_304.class_11900.field_62556
                )
        );

        // GLFW key code 296 (F7)
        angleKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.cinemov.angle",
                        class_3675.class_307.field_1668,
                        296,
                        class_304.class_11900.field_62556
                )
        );

        // GLFW key code 298 (F9)
        autoKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.cinemov.auto",
                        class_3675.class_307.field_1668,
                        298,
                        class_304.class_11900.field_62556
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // Each true result from method_1436 runs toggle once, so an even count within one tick
            // leaves enabled where it started.
            while (toggleKey.method_1436()) {
                toggle(client);
            }

            while (angleKey.method_1436()) {
                nextAngle(client);
            }

            while (autoKey.method_1436()) {
                autoMode = !autoMode;
                send(client, autoMode ? "CineMov Auto ON" : "CineMov Auto OFF");
            }

            // Every condition must hold, so a null client.field_1724 pauses both the counter and
            // the option write.
            if (enabled && autoMode && client.field_1724 != null) {

                tickCounter++;

                // switch angle every 80 ticks
                if (tickCounter >= 80) {
                    // The counter climbs from 1 to 80, then resets and advances the angle, so each
                    // angle lasts 80 qualifying ticks.
                    tickCounter = 0;
                    nextAngle(client);
                }

                // Rewritten every qualifying tick, so any change to field_1914 made while auto
                // runs is overwritten on the next tick.
                client.field_1690.field_1914 = true;
            }
        });

        // Every branch returns 1, and each one fetches the client through class_310.method_1551
        // because the command context supplies none.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        ClientCommandManager.literal("cinemov")

                                .then(ClientCommandManager.literal("on")
                                        .executes(context -> {
                                            // Guarded, so repeating "on" (or "off" below) causes
                                            // no extra flip, unlike "toggle", which always flips.
                                            if (!enabled) toggle(class_310.method_1551());
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("off")
                                        .executes(context -> {
                                            if (enabled) toggle(class_310.method_1551());
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("toggle")
                                        .executes(context -> {
                                            toggle(class_310.method_1551());
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("angle")
                                        .executes(context -> {
                                            nextAngle(class_310.method_1551());
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("auto")
                                        .executes(context -> {
                                            autoMode = !autoMode;
                                            send(class_310.method_1551(), autoMode ? "CineMov Auto ON" : "CineMov Auto OFF");
                                            return 1;
                                        })
                                )
                )
        );
    }

    private static void toggle(class_310 client) {

        // With no field_1724, enabled is left untouched and no options are saved or changed.
        if (client.field_1724 == null) return;

        enabled = !enabled;

        if (enabled) {

            // The current values must be read before the writes below, or disable would restore
            // the mode's own settings.
            oldHud = client.field_1690.field_1842;
            oldSmooth = client.field_1690.field_1914;
            oldCameraType = client.field_1690.method_31044();

            client.field_1690.field_1842 = true;
            client.field_1690.field_1914 = true;
            client.field_1690.method_31043(class_5498.field_26665);

            send(client, "CineMov Enabled");

        } else {

            client.field_1690.field_1842 = oldHud;
            client.field_1690.field_1914 = oldSmooth;
            client.field_1690.method_31043(oldCameraType);

            // Clearing auto here means a later enable starts with cycling off.
            autoMode = false;

            send(client, "CineMov Disabled");
        }
    }

    private static void nextAngle(class_310 client) {

        if (!enabled || client.field_1724 == null) return;

        // The step wraps after 2; for example, a step of 2 becomes 3, resets to 0 and selects
        // field_26665 with the message "Angle: Back".
        angleMode++;

        if (angleMode > 2) angleMode = 0;

        if (angleMode == 0) {

            client.field_1690.method_31043(class_5498.field_26665);
            send(client, "Angle: Back");

        } else if (angleMode == 1) {

            client.field_1690.method_31043(class_5498.field_26666);
            send(client, "Angle: Front");

        } else {

            client.field_1690.method_31043(class_5498.field_26664);
            send(client, "Angle: First Person");
        }

        client.field_1690.field_1914 = true;
    }

    private static void send(class_310 client, String message) {

        if (client.field_1724 != null) {
            // Messages are dropped silently when field_1724 is null, and each is passed to
            // method_7353 with the flag true.
            client.field_1724.method_7353(
                    class_2561.method_43470(message),
                    true
            );
        }
    }
}
