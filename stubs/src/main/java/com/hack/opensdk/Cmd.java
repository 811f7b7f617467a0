/** Stand-in for the app-virtualisation engine SDK's Cmd (not served): the engine's command entry;
 *  the stand-in engine needs no start-up commands, so exec only answers null. */
package com.hack.opensdk;

public final class Cmd {
    private static final Cmd instance = new Cmd();

    public static Cmd INSTANCE() {
        return instance;
    }

    public Object exec(int cmd, Object... args) {
        return null;
    }
}
