package de.ellerex.listshelper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int buttonEintragErstellen=0x7f080002;
        public static final int buttonErstellen=0x7f080003;
        public static final int editTextEintrag=0x7f080001;
        public static final int editTextName=0x7f080000;
        public static final int itemListeBearbeiten=0x7f080004;
        public static final int itemListeLoeschen=0x7f080005;
    }
    public static final class layout {
        public static final int bearbeitenliste=0x7f030000;
        public static final int main=0x7f030001;
        public static final int neueliste=0x7f030002;
    }
    public static final class menu {
        public static final int listekonntextmenu=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int eintragErstellen=0x7f050005;
        public static final int eintragHint=0x7f050006;
        public static final int listeAnlegen=0x7f050003;
        public static final int listeBearbeiten=0x7f050001;
        public static final int listeHint=0x7f050004;
        public static final int listeLoeschen=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
