// Stand-in for Minecraft's TradeOfferList, written from the mod's calls.
package net.minecraft;

/** A merchant's offers, in order. */
public class class_1916 extends java.util.ArrayList<class_1914> {
    class_2487 writeNbt() {
        class_2499 list = new class_2499();
        for (class_1914 o : this) list.add(o.writeNbt());
        class_2487 nbt = new class_2487();
        nbt.method_10566("Recipes", list);
        return nbt;
    }

    static class_1916 readNbt(class_2487 nbt) {
        class_1916 offers = new class_1916();
        class_2499 list = nbt.method_10554("Recipes", class_2520.TYPE_COMPOUND);
        for (int i = 0; i < list.size(); i++) offers.add(class_1914.readNbt(list.method_10602(i)));
        return offers;
    }
}
