// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.util.text;

public enum TextFormatting {
    GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), RESET('r');

    private final String code;

    TextFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }

    /** The text without its formatting codes. */
    public static String getTextWithoutFormattingCodes(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
