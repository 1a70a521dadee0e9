package com.example.charmed.client;

import com.example.charmed.Power;
import com.example.charmed.PowerTree;

import java.util.List;

/** Client-side mirror of the player's path and power progression, filled by the progress sync. */
public final class ClientProgress {
    private static final int POWERS = Power.values().length;

    /** 0 no path, 1 witch, 2 demon (the Path ordinals). */
    public static int path = 0;
    public static boolean[] owned = new boolean[POWERS];
    public static int[] level = new int[POWERS];
    public static int[] xp = new int[POWERS];
    public static int[] points = new int[POWERS];
    public static boolean[] bonus = new boolean[POWERS];
    public static int[][] ranks = new int[POWERS][PowerTree.NODES];

    private ClientProgress() {}

    /** Reads the path, then per power in enum order: carried flag, level, XP, points, bonus flag and the node ranks. */
    public static void apply(List<Integer> values) {
        path = values.get(0);
        int per = 5 + PowerTree.NODES;
        for (int i = 0; i < POWERS; i++) {
            int b = 1 + per * i;
            owned[i] = values.get(b) == 1;
            level[i] = values.get(b + 1);
            xp[i] = values.get(b + 2);
            points[i] = values.get(b + 3);
            bonus[i] = values.get(b + 4) == 1;
            for (int n = 0; n < PowerTree.NODES; n++) ranks[i][n] = values.get(b + 5 + n);
        }
    }
}
