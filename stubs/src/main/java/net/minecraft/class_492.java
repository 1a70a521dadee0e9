// Stand-in for Minecraft's MerchantScreen, written from the mod's calls.
package net.minecraft;

import java.util.List;

/** Trading: the merchant's offers on the left (a click picks one), the payment and output slots on the right. */
public class class_492 extends class_465<class_1703> {
    private static final class_2960 BACKGROUND = class_2960.method_60654("textures/gui/container/villager.png");
    private final List<class_1914> offers;

    public class_492(class_1703 handler, class_1661 inventory, class_2561 title, List<class_1914> offers) {
        super(handler, inventory, title);
        this.offers = offers;
        this.field_2792 = 276;
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        ctx.method_25290(BACKGROUND, field_2776, field_2800, 0, 0, field_2792, field_2779, 512, 256);
        // Only the first seven offers are drawn and clickable, with no scrolling, unlike the
        // game's trading screen, which scrolls through longer offer lists.
        for (int i = 0; i < Math.min(7, offers.size()); i++) {
            class_1914 offer = offers.get(i);
            int y = field_2800 + 18 + 20 * i;
            ctx.method_51427(offer.buy().stack(), field_2776 + 10, y + 2);
            ctx.method_51427(offer.method_8250(), field_2776 + 73, y + 2);
            if (offer.method_8255()) ctx.method_51433(field_22793, "X", field_2776 + 55, y + 6, 0xFFFF5555, false);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int i = (int) Math.floor((mouseY - field_2800 - 18) / 20);
        double x = mouseX - field_2776 - 5;
        if (button != 0 || x < 0 || x >= 88 || i < 0 || i >= Math.min(7, offers.size())) return super.method_25402(mouseX, mouseY, button);
        field_22787.method_1562().sendSelectTrade(i);
        return true;
    }
}
