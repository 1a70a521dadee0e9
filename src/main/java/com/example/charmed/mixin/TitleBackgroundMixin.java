package com.example.charmed.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_766;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the login image instead of the title-screen panorama: no distortion ever — if the
 *  window is wider than the 16:9 image, the image keeps its shape and the side
 *  areas take a solid fill stretched from the image edges. */
@Mixin(class_766.class)
public abstract class TitleBackgroundMixin {

	private static final class_2960 CHARMED$BG = class_2960.method_60655("charmed_powers", "textures/gui/login_background.png");
	private static final int CHARMED$W = 1600, CHARMED$H = 900; // 16:9

	/**
	 * Cancelling at the head skips the panorama entirely.
	 */
	@Inject(method = "render(Lnet/minecraft/class_332;IIFF)V", at = @At("HEAD"), cancellable = true, require = 0)
	private void charmed$drawBackground(class_332 context, int width, int height, float alpha, float delta, CallbackInfo ci) {
		// Scale so the image fills the window height, centred and undistorted.
		float s = height / (float) CHARMED$H;
		// For example, a 1920x1080 window gives s = 1.2 and dw = 1920, so this branch draws the
		// full image.
		int dw = Math.round(CHARMED$W * s); // drawn width at scale s
		if (dw >= width) {
			// Window narrower than the image: crop the source horizontally (still undistorted).
			int srcW = Math.min(CHARMED$W, Math.round(width / s));
			int u = (CHARMED$W - srcW) / 2;
			context.method_25293(CHARMED$BG, 0, 0, width, height, u, 0, srcW, CHARMED$H, CHARMED$W, CHARMED$H);
		} else {
			// Window wider than the image: draw it centred and fill the margins by
			// stretching the outermost pixel column on each side.
			int x0 = (width - dw) / 2;
			// For example, width 2000 and height 900 give dw = 1600 and x0 = 200. Column 0 fills
			// the left 200 pixels and column 1599 fills the right 200; with odd widths, the extra
			// pixel goes to the right.
			context.method_25293(CHARMED$BG, 0, 0, x0, height, 0, 0, 1, CHARMED$H, CHARMED$W, CHARMED$H);
			context.method_25293(CHARMED$BG, x0 + dw, 0, width - x0 - dw, height, CHARMED$W - 1, 0, 1, CHARMED$H, CHARMED$W, CHARMED$H);
			context.method_25293(CHARMED$BG, x0, 0, dw, height, 0, 0, CHARMED$W, CHARMED$H, CHARMED$W, CHARMED$H);
		}
		ci.cancel();
	}
}
