package com.example.charmed;

/** One player's progression in one power: level, XP, unspent points and the ranks in each tree node. */
public class PowerProgress {
    public int level = 1;
    public int xp;
    public int points;
    public boolean bonusGranted;
    public int[] ranks = new int[PowerTree.NODES];
}
