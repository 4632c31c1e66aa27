// Stand-in host: loads the mod as Fabric Loader does, then plays the game from standard input.
package host;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;

public class Launcher {

    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        load();
        class_315 options = class_310.method_1551().field_1690;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            input(line);
            System.out.println("hud hidden=" + options.field_1842 + " smooth camera=" + options.field_1914
                    + " perspective=" + options.method_31044());
        }
    }

    public static void load() throws Exception {
        String json = new String(Launcher.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        Matcher client = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        // Only the first class in a string-array "client" entrypoint is loaded; Fabric Loader runs
        // every listed entrypoint, object-form ones too.
        client.find();
        ((ClientModInitializer) Class.forName(client.group(1)).getDeclaredConstructor().newInstance())
                .onInitializeClient();
        // Commands get null registry access here, where Fabric API passes a real one.
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
    }

    public static void input(String line) {
        class_310 client = class_310.method_1551();
        int ticks = 0;
        if (line.equals("join")) {
            client.field_1724 = new class_746();
        } else if (line.startsWith("F")) {
            KeyBindingHelper.KEYS.get(289 + Integer.parseInt(line.substring(1))).press();
            ticks = 1;
        } else if (line.startsWith("tick ")) {
            ticks = Integer.parseInt(line.substring(5));
        } else if (line.startsWith("/")) {
            try {
                DISPATCHER.execute(line.substring(1), new FabricClientCommandSource() { });
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        for (; ticks > 0; ticks--) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }
}
