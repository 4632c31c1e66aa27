// Stand-in for the game's options: HUD hidden, smooth camera and perspective.
package net.minecraft;

public class class_315 {

    public boolean field_1842;
    public boolean field_1914;
    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
