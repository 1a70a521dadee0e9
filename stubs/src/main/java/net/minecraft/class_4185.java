// Stand-in for Minecraft's ButtonWidget, written from the mod's calls.
package net.minecraft;

/** A button with a label that runs its action when clicked. */
public class class_4185 {
    private static final class_2960 BUTTON = class_2960.method_60654("widget/button"), HOVERED = class_2960.method_60654("widget/button_highlighted");
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_52706(isMouseOver(mouseX, mouseY) ? HOVERED : BUTTON, x, y, width, height);
        ctx.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /** A left click on the button plays the click sound and presses it. */
    public boolean method_25402(double mx, double my, int button) {
        if (button != 0 || !isMouseOver(mx, my)) return false;
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builds a button: its label, action, place and size (150x20 unless set). */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(message, onPress, x, y, width, height); }
    }
}
