// Stand-in for Minecraft's MerchantScreenHandler, written from the mod's calls.
package net.minecraft;

/** Trading with a merchant: two payment slots, the output, then the player's slots; picking an offer fills the payment. */
public class class_1728 extends class_1703 {
    private final class_3988 merchant;
    private final class_1277 payment = new class_1277(2) {
        @Override public void method_5431() { class_1728.this.updateOutput(); }
    };
    private final class_1731 output = new class_1731();
    private int selected = -1;

    public class_1728(int syncId, class_1661 inventory, class_3988 merchant) {
        super(syncId);
        this.owner = inventory.field_7546;
        this.merchant = merchant;
        addSlot(new class_1735(payment, 0, 136, 37));
        addSlot(new class_1735(payment, 1, 162, 37));
        addSlot(new class_1735(output, 0, 220, 37) {
            @Override public boolean method_7680(class_1799 stack) { return false; }

            @Override public void method_7667(class_1657 player, class_1799 stack) { onTrade(); }
        });
        addPlayerSlots(inventory, 108, 84);
    }

    public class_1916 offers() { return merchant.method_8264(); }

    private class_1914 current() {
        class_1916 offers = offers();
        if (selected >= 0 && selected < offers.size()) return offers.get(selected);
        // This stub matches offers on the first payment slot only. The game matches both slots,
        // and it also takes the second buy item when trading.
        for (class_1914 o : offers) if (o.pays(payment.method_5438(0))) return o;
        return null;
    }

    private void updateOutput() {
        class_1914 offer = current();
        output.method_5447(0, offer != null && !offer.method_8255() && offer.pays(payment.method_5438(0)) ? offer.method_8250().method_7972() : class_1799.field_8037);
        method_7623();
    }

    private void onTrade() {
        class_1914 offer = current();
        if (offer == null) return;
        payment.method_5438(0).method_7934(offer.buy().count());
        merchant.method_8262(offer);
        updateOutput();
    }

    /** Selects an offer and moves its payment from the player's slots into the payment slot. */
    public void method_7650(int index) {
        selected = index;
        class_1914 offer = current();
        if (offer == null) return;
        if (!payment.method_5438(0).method_7960()) {
            owner.method_31548().method_7398(payment.method_5441(0));
        }
        class_1799 pay = class_1799.field_8037;
        class_1661 inv = owner.method_31548();
        for (int i = 0; i < 36 && pay.method_7947() < offer.method_8250().method_7914(); i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_31574(offer.buy().item().method_8389())) continue;
            if (pay.method_7960()) pay = s.method_7971(s.method_7947());
            else {
                int n = Math.min(s.method_7947(), pay.method_7914() - pay.method_7947());
                pay.method_7933(n);
                s.method_7934(n);
            }
        }
        payment.method_5447(0, pay);
    }

    /**
     * The game checks only that the player is the merchant's customer; this stub also requires the
     * merchant to be alive.
     */
    @Override public boolean method_7597(class_1657 player) { return merchant.method_8257() == player && merchant.method_5805(); }

    @Override public class_1799 quickMove(class_1657 player, int index) { return moveBetween(index, 3, 3, 39); }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        merchant.method_8259(null);
        giveBack(player, payment);
    }
}
