// Stand-in for Minecraft's KeyBinding (the game is not served by any registry reached here): counts the
// presses of its key until they are handled.
package net.minecraft;

public class class_304 {
    private final String id;
    private final int code;
    private int pendingPresses;

    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        this.code = code;
    }

    public int code() {
        return code;
    }

    public void press() {
        pendingPresses++;
    }

    /** True once for each press not yet handled. */
    public boolean method_1436() {
        if (pendingPresses == 0) {
            return false;
        }
        pendingPresses--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
