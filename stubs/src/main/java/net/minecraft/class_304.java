// Stand-in for the game's key binding: counts the presses not yet consumed.
package net.minecraft;

public class class_304 {

    public final String translationKey;
    public final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public void press() {
        presses++;
    }

    public enum class_11900 {
        field_62556
    }
}
