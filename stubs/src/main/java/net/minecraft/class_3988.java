// Stand-in for Minecraft's MerchantEntity, written from the mod's calls.
package net.minecraft;

/** A mob that trades: it has offers and, while trading, a customer. */
public abstract class class_3988 extends class_1296 {
    private class_1657 customer;
    private class_1916 offers;

    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) { super(type, world); }

    public class_1657 method_8257() { return customer; }

    public void method_8259(class_1657 customer) { this.customer = customer; }

    /** The offers, filled by method_7237 the first time they are asked for. */
    public class_1916 method_8264() {
        if (offers == null) {
            offers = new class_1916();
            method_7237();
        }
        return offers;
    }

    protected abstract void method_7237();

    /** Called after the customer used an offer. */
    public void method_18008(class_1914 offer) {}

    public int method_19269() { return 0; }

    public boolean method_19270() { return false; }

    public class_3414 method_18010() { return class_3417.field_14815; }

    /** Makes the trade: counts the use, pays the merchant's reaction. */
    public void method_8262(class_1914 offer) {
        offer.method_8244();
        method_18008(offer);
    }

    /** Opens the trading screen for the player, with the title and the merchant level. */
    public void method_17449(class_1657 player, class_2561 title, int level) {
        if (player instanceof class_3222 sp) sp.openMerchant(this, title);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (offers != null) nbt.method_10566("Offers", offers.writeNbt());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Offers")) offers = class_1916.readNbt(nbt.method_10562("Offers"));
    }
}
