/*
 * Plain holder pairing a type string with an unread count. The constructor sets both fields, and
 * setters can change them later.
 */
package com.tormedex.event;

public class SobotEvent {
    private String type;
    private int unReadnum;

    public SobotEvent(String type, int unReadnum) {
        this.type = type;
        this.unReadnum = unReadnum;
    }

    public String getType() {
        return type;
    }

    public int getUnReadnum() {
        return unReadnum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnReadnum(int unReadnum) {
        this.unReadnum = unReadnum;
    }
}
