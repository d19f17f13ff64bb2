/*
 * Mutable holder for a position, a limit and a done flag, with plain accessors. Nothing checks one
 * value against another, so the position is not kept within the limit.
 */
package com.aspose.email;

final class Cursor2 {
    private int position;
    private int limit;
    private boolean done;

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    public void setDone(boolean value) {
        done = value;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int value) {
        limit = value;
    }

    public boolean isDone() {
        return done;
    }
}
