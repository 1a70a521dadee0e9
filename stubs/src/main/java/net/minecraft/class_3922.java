// Stand-in for Minecraft's CampfireBlock, written from the mod's calls.
package net.minecraft;

/** A campfire: lit or not, facing a way; standing in a lit one burns. */
public class class_3922 extends class_2383 {
    public static final class_2746 field_17352 = class_2741.field_12548;

    public class_3922(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_17352, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_17352, field_11177); }
}
