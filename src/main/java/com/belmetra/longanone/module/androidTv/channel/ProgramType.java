/*
 * Maps each program type to a fixed integer code and back; fromCode scans the three values in
 * order.
 */
package com.belmetra.longanone.module.androidTv.channel;

/**
 * What a home-screen program or Watch Next entry opens. Each type has its own preview channel
 * row, and its code is the type parameter of the channel link.
 */
public enum ProgramType {
    LiveTv(1),
    Movie(2),
    Series(3);

    /**
     * Given explicitly rather than taken from the ordinal, so reordering the constants leaves the
     * link codes unchanged.
     */
    private final int code;

    ProgramType(int code) {
        this.code = code;
    }

    public int toCode() {
        return code;
    }

    /**
     * Null when no type has the code.
     */
    public static ProgramType fromCode(int code) {
        for (ProgramType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
