package com.example.charmed.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Public wrappers for ScreenHandler's protected slot API (used from other mixins). */
@Mixin(class_1703.class)
public interface ScreenHandlerInvoker {
	/**
	 * Slot indices follow the order of these calls, which FIRST_AMULET_SLOT relies on.
	 */
	@Invoker("addSlot")
	class_1735 charmed$addSlot(class_1735 slot);

	/**
	 * endIndex is exclusive, as in ScreenHandler.insertItem.
	 */
	@Invoker("insertItem")
	boolean charmed$insertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast);
}
