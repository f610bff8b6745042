package com.torsario.constant;

/**
 * The recharge and payment actions that OrderDispatcher runs. Each has a three-digit code that
 * leads the five-character "err_code" of its results.
 */
public enum RechargeAction {
    NONE(100),
    RECHARGE(101),
    RESTORE_PAY(102),
    PAY(103),
    PAY_CHECK(104),
    COMIC_PAY(105),
    COMIC_PAY_CHECK(106),
    PACKBOOK_ORDER(107),
    MAKE_ORDER_REQUEST(108);

    public final int code;

    RechargeAction(int code) {
        this.code = code;
    }

    public int actionCode() {
        return code;
    }

    /** The action with this ordinal, NONE for any other number. */
    public static RechargeAction getByOrdinal(int ordinal) {
        RechargeAction[] actions = values();
        // Goes by declaration order, not by code: ordinal 1 is RECHARGE (code 101). Reordering the
        // constants changes this mapping. Negative or too large numbers give NONE.
        return ordinal >= 0 && ordinal < actions.length ? actions[ordinal] : NONE;
    }
}
