// Stand-in for Fabric API's key binding registry: keeps each binding by its key code.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_304;

public final class KeyBindingHelper {

    public static final Map<Integer, class_304> KEYS = new HashMap<>();

    public static class_304 registerKeyBinding(class_304 key) {
        KEYS.put(key.code, key);
        return key;
    }
}
