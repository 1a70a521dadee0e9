// Stand-in for Minecraft's HandledScreen, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A screen over a screen handler: its background, its slots, and clicks on them, which go to the server. */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176, field_2779 = 166;
    protected int field_2776, field_2800;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public T method_17577() { return field_2797; }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 ctx, float delta, int mouseX, int mouseY);

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25420(ctx, mouseX, mouseY, delta);
        method_2389(ctx, delta, mouseX, mouseY);
    }

    /** The background, then every slot, the titles, the stack on the cursor, and the tooltip of the stack under the mouse. */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(field_2776, field_2800, 0);
        for (class_1735 slot : field_2797.field_7761) if (slot.method_7682()) drawSlot(ctx, slot);
        method_2388(ctx, mouseX, mouseY);
        ctx.method_51448().method_22909();
        ctx.method_51427(field_2797.method_34255(), mouseX - 8, mouseY - 8);
        class_1735 hovered = slotAt(mouseX, mouseY);
        if (hovered != null && hovered.method_7681() && field_2797.method_34255().method_7960()) drawTooltip(ctx, hovered.method_7677(), mouseX, mouseY);
    }

    /** The stack's name and the lines its item adds, beside the mouse. */
    private void drawTooltip(class_332 ctx, class_1799 stack, int mouseX, int mouseY) {
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7964()));
        stack.method_7909().method_7851(stack, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
        for (int i = 0; i < lines.size(); i++) ctx.method_51439(field_22793, lines.get(i), mouseX + 12, mouseY - 12 + i * 10, 0xFFFFFF, true);
    }

    /** The shown slot under the mouse, if any. */
    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 s : field_2797.field_7761) {
            double x = mouseX - field_2776 - s.field_7873, y = mouseY - field_2800 - s.field_7872;
            if (s.method_7682() && x >= -1 && x < 17 && y >= -1 && y < 17) return s;
        }
        return null;
    }

    /** Draws the slot's stack; named for the mixins that draw behind it. */
    protected void drawSlot(class_332 ctx, class_1735 slot) {
        ctx.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
    }

    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
        ctx.method_51433(field_22793, "Inventory", 8, field_2779 - 94, 0x404040, false);
    }

    /** Whether a click lies outside the background; named for the mixins that change it. */
    protected boolean isClickOutsideBounds(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + field_2792 || mouseY >= top + field_2779;
    }

    /** A left or right click on a slot, or outside the background (throws the cursor stack). */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 hit = slotAt(mouseX, mouseY);
        int index = hit != null ? hit.field_7874 : -1;
        if (isClickOutsideBounds(mouseX, mouseY, field_2776, field_2800, button)) index = -999;
        if (index == -1 || button > 1) return false;
        field_22787.method_1562().sendClick(field_2797.field_7763, index, button, class_1703.ClickType.PICKUP);
        return true;
    }

    /** Escape or the inventory key closes the screen. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        if (!field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) return false;
        method_25419();
        return true;
    }

    /** Tells the server the screen closed, then closes it. */
    @Override
    public void method_25419() {
        field_22787.method_1562().sendCloseScreen();
        super.method_25419();
    }

    /** The player works with the inventory's own handler again. */
    @Override
    public void method_25432() {
        if (field_22787.field_1724 != null) field_22787.field_1724.field_7512 = field_22787.field_1724.field_7498;
    }
}
