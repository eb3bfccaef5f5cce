// Stand-in for Minecraft's TextFieldWidget (the game is not served by any registry reached here).
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 narration) {
        super(x, y, width, height, narration);
    }

    /**
     * Stored as given, whereas the game's field cuts text to its maximum length and checks its
     * filter.
     */
    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public String label() {
        return text;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public void render(class_332 context, class_327 font) {
        context.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        context.method_51433(font, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
