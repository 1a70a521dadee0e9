// Stand-in for Minecraft's ClientWorld, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The client's world: it reads the blocks and entities of the server world it shows, plus its own player. */
public class class_638 extends class_1937 {
    private final class_3218 server;
    private final List<class_1297> own = new ArrayList<>();

    public class_638(class_3218 server) {
        super(server.method_27983(), true, server.method_8450());
        this.server = server;
    }

    public class_3218 serverWorld() { return server; }

    public void addOwn(class_1297 entity) { own.add(entity); }

    @Override public class_2680 method_8320(class_2338 pos) { return server.method_8320(pos); }

    @Override public class_2586 method_8321(class_2338 pos) { return server.method_8321(pos); }

    @Override public int method_31607() { return server.method_31607(); }

    @Override public int method_31600() { return server.method_31600(); }

    @Override public int method_8615() { return server.method_8615(); }

    @Override public int method_8624(class_2902.class_2903 heightmap, int x, int z) { return server.method_8624(heightmap, x, z); }

    /** The client's own entities, then the server's other entities as this client shows them. */
    @Override
    public List<? extends class_1297> entities() {
        List<class_1297> all = new ArrayList<>(own);
        for (class_1297 e : server.entities()) if (!(e instanceof class_3222)) all.add(e);
        return all;
    }
}
