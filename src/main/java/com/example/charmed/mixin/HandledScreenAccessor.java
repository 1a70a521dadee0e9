package com.example.charmed.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The left and top edge of a HandledScreen's panel, which an open recipe book shifts. */
@Mixin(class_465.class)
public interface HandledScreenAccessor {
	@Accessor("field_2776")
	int charmed$getX();

	@Accessor("field_2800")
	int charmed$getY();
}
