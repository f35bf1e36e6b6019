package utils;

import android.os.Environment;

/**
 * The path below is built once, when the class loads, as external storage root +
 * /picturesms/images.
 */
public class Constatnts {
    public	static final String S_APP_DIR_NAME = "picturesms";
    public	static final String S_APP_SECURE_FOLDER = "images";

    /**
     * Folder that the share screen copies pictures into.
     */
    public static final String S_APP_IMAGES_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+S_APP_DIR_NAME +"/"+S_APP_SECURE_FOLDER;

}
