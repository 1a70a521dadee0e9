// Stand-in for Minecraft's world storage (chunks, entities, block entities), written from the mod's calls.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.BlockStates;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Writes a world's changed blocks, block entities and entities (players aside) to NBT, and reads them back. */
final class WorldSaves {
    private WorldSaves() {}

    static class_2487 write(class_3218 world) {
        class_2487 nbt = new class_2487();
        class_2499 blocks = new class_2499();
        // Only blocks changed since generation are stored, unlike Minecraft, which writes every
        // generated chunk's full block data to its region files.
        for (Map.Entry<class_2338, class_2680> e : world.changedBlocks().entrySet()) {
            class_2487 b = new class_2487();
            b.method_10544("pos", e.getKey().method_10063());
            b.method_10582("state", e.getValue().toString());
            class_2586 be = world.method_8321(e.getKey());
            if (be != null) b.method_10566("entity", be.writeNbt());
            blocks.add(b);
        }
        nbt.method_10566("blocks", blocks);
        class_2499 entities = new class_2499();
        for (class_1297 e : world.entities()) {
            if (!(e instanceof class_3222) && !e.method_31481()) entities.add(e.method_5647(new class_2487()));
        }
        nbt.method_10566("entities", entities);
        nbt.method_10544("time", world.method_8510());
        nbt.method_10566("structures", world.method_27056().writeNbt());
        return nbt;
    }

    static void read(class_3218 world, class_2487 nbt) {
        class_2499 blocks = nbt.method_10554("blocks", class_2520.TYPE_COMPOUND);
        for (int i = 0; i < blocks.size(); i++) {
            class_2487 b = blocks.method_10602(i);
            class_2680 state = BlockStates.parse(b.method_10558("state"));
            if (state == null) continue;
            class_2338 pos = class_2338.method_10092(b.method_10537("pos"));
            world.method_8652(pos, state, 2);
            class_2586 be = world.method_8321(pos);
            if (be != null && b.method_10545("entity")) be.readNbt(b.method_10562("entity"));
        }
        class_2499 entities = nbt.method_10554("entities", class_2520.TYPE_COMPOUND);
        for (int i = 0; i < entities.size(); i++) {
            class_2487 e = entities.method_10602(i);
            class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(e.method_10558("id")));
            class_1297 entity = type.method_5883(world);
            if (entity == null) continue;
            entity.method_5651(e);
            world.method_8649(entity);
        }
        world.setTime(nbt.method_10537("time"));
        if (nbt.method_10545("structures")) world.method_27056().readNbt(nbt.method_10562("structures"));
    }
}
