/*
 * Opens the guide by using the held item in hotbar slot 0, then turns its pages with the
 * right-arrow key, with a click that returns to the contents, and with a click on a contents entry
 * that opens a numbered page. Each step is checked by the text drawn on the screen.
 */
package com.example.charmed.items;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.charmed.Play;

import org.junit.jupiter.api.Test;

class GuideTest {
    @Test
    void theGuideOpensOnUseAndItsPagesTurnByKeyArrowAndContents() {
        try (Play play = new Play()) {
            String out = play.run("use", "show screen");
            assertTrue(out.contains("[screen] GuideScreen") && out.contains("text \"Contents\""), out);
            out = play.run("key right", "show screen");
            assertTrue(out.contains("text \"Witch or Demon\"") && !out.contains("text \"Contents\""), out);
            out = play.run("click 59 203", "show screen");
            assertTrue(out.contains("text \"Contents\""), out);
            out = play.run("click 233 70", "show screen");
            assertTrue(out.contains("text \"5\"") && !out.contains("text \"Contents\""), out);
        }
    }
}
