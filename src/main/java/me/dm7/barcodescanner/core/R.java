package me.dm7.barcodescanner.core;

/**
 * Resource identifiers used by the camera preview and view finder.
 */
public final class R {
    /**
     * Private constructor. We don't want instances of any 'R'.
     */
    private R() {}

    /**
     * The colors used by the view finder.
     */
    public static final class color {
        /**
         * The color of the view finder border.
         */
        public static final int viewfinder_border = 0x7f0600b4;
        /**
         * The color of the 'laser' line when drawing.
         */
        public static final int viewfinder_laser = 0x7f0600b5;
        /**
         * The color of the mask.
         */
        public static final int viewfinder_mask = 0x7f0600b6;

        /**
         * Private constructor. We don't want instances of any 'color'.
         */
        private color() {}
    }

    /**
     * Some of the integers used as attributes here.
     */
    public static final class integer {
        /**
         * The length of the view finder border.
         */
        public static final int viewfinder_border_length = 0x7f0a0010;
        /**
         * The thickness of the view finder border.
         */
        public static final int viewfinder_border_width = 0x7f0a0011;

        /**
         * Private constructor. We don't want instances of any 'integer'.
         */
        private integer() {}
    }

    /**
     * The integer identifiers of the views used in camera preview and viewfinder.
     */
    public static final class id {
        public static final int view_finder_view = 0x7f09024d;
        public static final int camera_preview = 0x7f090065;

        /**
         * Private constructor. We don't want instances of any 'id'.
         */
        private id() {}
    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 0x7f0c006f;

        private layout() {}
    }
}
