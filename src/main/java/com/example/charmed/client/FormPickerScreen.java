/*
 * Lists the given forms as buttons, seven per page; clicking one sends MorphChoosePayload with
 * that form and closes. method_25426 clears all widgets and rebuilds the current page. The paging
 * buttons change page and then call it again, so page is the only state kept between rebuilds. An
 * empty list shows a message and a Close button.
 */
package com.example.charmed.client;

import com.example.charmed.Metamorphosis;
import com.example.charmed.morph.MorphChoosePayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Metamorphosis: pick the vessel to carry you, from every form your amulet has
 * claimed. Paged so an amulet that has eaten the whole zoo never blows the buttons
 * off the bottom of the screen.
 */
public class FormPickerScreen extends class_437 {
    private static final int PER_PAGE = 7;
    private final List<String> forms;
    private int page = 0;

    public FormPickerScreen(List<String> forms) {
        super(class_2561.method_43470("Metamorphosis"));
        // Empty ids are not offered as forms.
        this.forms = forms.stream().filter(f -> !f.isEmpty()).toList();
    }

    @Override public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        // Clearing first stops a rebuild after a page change from stacking the old page's buttons
        // under the new ones.
        method_37067();
        int w = 180, x = (this.field_22789 - w) / 2, top = this.field_22790 / 2 - 78;
        // Page 2 starts at index 14.
        int from = page * PER_PAGE;
        // The last page can be short: with 10 forms, page 1 shows indices 7 to 9.
        for (int i = 0; i < PER_PAGE && from + i < forms.size(); i++) {
            String form = forms.get(from + i);
            method_37063(class_4185.method_46430(
                class_2561.method_43470(Metamorphosis.displayName(form)), b -> {
                    ClientPlayNetworking.send(new MorphChoosePayload(form));
                    method_25419();
                }).method_46434(x, top + 20 + i * 22, w, 20).method_46431());
        }
        // The bottom row sits below all seven slots even on a short page, so the paging and Cancel
        // buttons never move.
        int bottom = top + 20 + PER_PAGE * 22 + 4;
        if (page > 0) method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> {
            page--; method_25426();
        }).method_46434(x, bottom, 40, 20).method_46431());
        // Next appears only when another index exists; with 14 forms, page 1 gives 14, which is
        // not less than 14, so it is hidden.
        if ((page + 1) * PER_PAGE < forms.size()) method_37063(class_4185.method_46430(
            class_2561.method_43470(">"), b -> { page++; method_25426(); })
            .method_46434(x + w - 40, bottom, 40, 20).method_46431());
        // For an empty list the loop and both paging buttons add nothing, and the early return
        // skips Cancel, so Close is the only widget.
        if (forms.isEmpty()) {
            // Nothing to wear: only offer a way out.
            method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
                .method_46434(x + 50, top + 60, 80, 20).method_46431());
            return;
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
            .method_46434(x + 50, bottom, 80, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25420(ctx, mouseX, mouseY, delta);
        ctx.method_27534(this.field_22793,
            class_2561.method_43470("Choose a form"), this.field_22789 / 2, this.field_22790 / 2 - 78, 0xFFE0B0FF);
        // The two message lines sit at height/2 - 55 and - 43, above the Close button at height/2
        // - 18.
        if (forms.isEmpty()) {
            ctx.method_27534(this.field_22793,
                class_2561.method_43470("No forms yet."), this.field_22789 / 2, this.field_22790 / 2 - 55, 0xFFFFFFFF);
            ctx.method_27534(this.field_22793,
                class_2561.method_43470("Slay creatures while wearing this amulet."),
                this.field_22789 / 2, this.field_22790 / 2 - 43, 0xFFB0B0B0);
        }
    }
}
