// Stand-in for Minecraft's StructurePoolElement, written from the mod's calls.
package net.minecraft;

/**
 * A jigsaw pool element: the template a village piece places. The stand-in has no vanilla templates, so it builds a
 * plain stand-in of the building its name gives: a bell on a cobblestone square for a town centre, otherwise a
 * cobblestone and planks house with an oak door.
 */
public class class_3784 {
    private final class_2960 location;

    public class_3784(class_2960 location) {
        this.location = location;
    }

    /** Builds the part of the element in the clip box; a house's door is in the middle of the wall facing {@code door}. */
    public void place(class_5281 world, class_3341 box, class_2350 door, class_3341 clip) {
        boolean centre = location.method_12832().contains("town_centers");
        class_2338 mid = box.method_22874();
        int doorX = mid.method_10263() + door.method_10148() * (box.method_35418() - mid.method_10263());
        int doorZ = mid.method_10260() + door.method_10165() * (box.method_35420() - mid.method_10260());
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = Math.max(box.method_35415(), clip.method_35415()); x <= Math.min(box.method_35418(), clip.method_35418()); x++) {
            for (int z = Math.max(box.method_35417(), clip.method_35417()); z <= Math.min(box.method_35420(), clip.method_35420()); z++) {
                boolean wall = x == box.method_35415() || x == box.method_35418() || z == box.method_35417() || z == box.method_35420();
                for (int y = box.method_35416(); y <= box.method_35419(); y++) {
                    int ly = y - box.method_35416();
                    class_2680 state;
                    if (ly == 0) state = class_2246.field_10445.method_9564();
                    else if (centre) state = ly == 1 && x == mid.method_10263() && z == mid.method_10260() ? class_2246.field_16332.method_9564() : class_2246.field_10124.method_9564();
                    else if (x == doorX && z == doorZ && ly <= 2) state = class_2246.field_10149.method_9564().method_11657(class_2323.field_10938, door)
                            .method_11657(class_2323.field_10945, false).method_11657(class_2323.field_10946, ly == 1 ? class_2756.field_12607 : class_2756.field_12609);
                    else if (y == box.method_35419()) state = class_2246.field_10161.method_9564();
                    else if (wall) state = (ly == 1 ? class_2246.field_10445 : class_2246.field_10161).method_9564();
                    else state = class_2246.field_10124.method_9564();
                    world.method_8652(pos.method_10103(x, y, z), state, 2);
                }
            }
        }
    }

    /** As the game prints a single element. */
    @Override
    public String toString() { return "Single[Left[" + location + "]]"; }
}
