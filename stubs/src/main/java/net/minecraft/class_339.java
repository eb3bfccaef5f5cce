// Stand-in for Minecraft's ClickableWidget (the game is not served by any registry reached here): a box
// with a label that the stand-in game clicks and lists.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public String label() {
        return message.getString();
    }

    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public abstract void onClick(double mouseX, double mouseY);

    public void render(class_332 context, class_327 font) {
        context.method_25294(x, y, x + width, y + height, 0xFFFFFFFF);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF3C3C3C);
        context.method_27534(font, class_2561.method_43470(label()), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + width + " " + height + " " + label();
    }
}
