// Stand-in for Minecraft's MinecraftClient (the game is not served by any registry reached here): this
// game's one client, its player, its open screen and its 640 x 360 scaled window.
package net.minecraft;

public class class_310 {
    public static final int SCALED_WIDTH = 640;
    public static final int SCALED_HEIGHT = 360;
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens a screen, or closes the open one when screen is null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22789 = SCALED_WIDTH;
            screen.field_22790 = SCALED_HEIGHT;
            screen.field_22793 = field_1772;
            screen.method_25426();
        }
    }
}
