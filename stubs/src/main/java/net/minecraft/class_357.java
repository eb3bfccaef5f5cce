// Stand-in for Minecraft's SliderWidget (the game is not served by any registry reached here): a click
// sets the value from the mouse x, applies it and relabels.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void onClick(double mouseX, double mouseY) {
        field_22753 = Math.max(0.0D, Math.min(1.0D, (mouseX - (x + 4)) / (width - 8)));
        method_25344();
        method_25346();
    }

    @Override
    public void render(class_332 context, class_327 font) {
        super.render(context, font);
        int handleX = x + (int) (field_22753 * (width - 8));
        context.method_25294(handleX, y, handleX + 8, y + height, 0xFFC6C6C6);
        context.method_27534(font, class_2561.method_43470(label()), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
