// Stand-in for Minecraft's TradeOffer, written from the mod's calls.
package net.minecraft;

/** One offer of a merchant: what it asks, what it gives, how often before it must restock, and the xp it earns. */
public class class_1914 {
    /**
     * This stub keeps a single buy item and no demand or special price, while the game's
     * TradeOffer also has an optional second buy item and adjusts its price by demand and special
     * price.
     */
    private final class_9306 buy;
    private final class_1799 sell;
    private final int maxUses, merchantXp;
    private final float priceMultiplier;
    private int uses;

    public class_1914(class_9306 buy, class_1799 sell, int maxUses, int merchantXp, float priceMultiplier) {
        this.buy = buy;
        this.sell = sell;
        this.maxUses = maxUses;
        this.merchantXp = merchantXp;
        this.priceMultiplier = priceMultiplier;
    }

    public class_9306 buy() { return buy; }

    public class_1799 method_8250() { return sell; }

    public boolean method_8255() { return uses >= maxUses; }

    public void method_8244() { uses++; }

    public void method_19275() { uses = 0; }

    public int method_19279() { return merchantXp; }

    /** Whether the stack pays for the offer. */
    public boolean pays(class_1799 stack) { return stack.method_31574(buy.item().method_8389()) && stack.method_7947() >= buy.count(); }

    class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10566("buy", buy.stack().writeNbt());
        nbt.method_10566("sell", sell.writeNbt());
        nbt.method_10569("maxUses", maxUses);
        nbt.method_10569("xp", merchantXp);
        nbt.method_10548("priceMultiplier", priceMultiplier);
        nbt.method_10569("uses", uses);
        return nbt;
    }

    static class_1914 readNbt(class_2487 nbt) {
        class_1799 buy = class_1799.readNbt(nbt.method_10562("buy"));
        class_1914 offer = new class_1914(new class_9306(buy.method_7909(), buy.method_7947()), class_1799.readNbt(nbt.method_10562("sell")),
                nbt.method_10550("maxUses"), nbt.method_10550("xp"), nbt.method_10583("priceMultiplier"));
        offer.uses = nbt.method_10550("uses");
        return offer;
    }

    @Override public String toString() {
        return buy.count() + " " + buy.item().method_8389() + " -> " + sell + (method_8255() ? " (sold out)" : "");
    }
}
