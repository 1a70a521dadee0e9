package com.example.charmed.entity;

/**
 * An entity that may act as the final rite's boss.
 */
public interface RiteBoss {
    /**
     * DemonNpcEntity returns true only after makeRiteBoss or after loading a saved boss.
     */
    boolean isRiteBoss();
}
