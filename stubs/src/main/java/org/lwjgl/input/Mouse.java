// Stand-in for LWJGL 2 (stubs/), not LWJGL: holds the pointer, buttons and wheel the launcher or a test sets.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Queue;

/** Positions are window pixels from the bottom left, as in LWJGL. */
public class Mouse {
    private static final boolean[] BUTTONS = new boolean[3];
    private static final Queue<int[]> EVENTS = new ArrayDeque<>();
    private static int[] event;
    private static int x;
    private static int y;
    private static boolean grabbed;

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return BUTTONS[button];
    }

    public static boolean next() {
        event = EVENTS.poll();
        return event != null;
    }

    public static int getEventButton() {
        return event[0];
    }

    public static boolean getEventButtonState() {
        return event[1] != 0;
    }

    public static int getEventDWheel() {
        return event[2];
    }

    public static int getEventX() {
        return event[3];
    }

    public static int getEventY() {
        return event[4];
    }

    /**
     * Only records the flag; unlike LWJGL, this hides and captures no cursor.
     */
    public static void setGrabbed(boolean grab) {
        grabbed = grab;
    }

    public static boolean isGrabbed() {
        return grabbed;
    }

    /**
     * Not in LWJGL: moves the pointer and queues an event with button -1, the value LWJGL gives
     * for motion.
     */
    public static void move(int newX, int newY) {
        x = newX;
        y = newY;
        EVENTS.add(new int[]{-1, 0, 0, x, y});
    }

    public static void press(int button) {
        BUTTONS[button] = true;
        EVENTS.add(new int[]{button, 1, 0, x, y});
    }

    public static void release(int button) {
        BUTTONS[button] = false;
        EVENTS.add(new int[]{button, 0, 0, x, y});
    }

    public static void wheel(int delta) {
        EVENTS.add(new int[]{-1, 0, delta, x, y});
    }
}
